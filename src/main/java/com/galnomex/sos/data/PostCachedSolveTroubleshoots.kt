/*
 * Loads the cached troubleshoot solve items from the database in an async child, blocks until they
 * arrive, and stores them in the shared Ref holder.
 */
package com.galnomex.sos.data

import com.galnomex.sos.data.source.database.TroubleshootSolveDbEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

private fun CoroutineScope.postCachedSolveTroubleshoots(repository: SosDataRepositoryImpl, cachedTroubleshootSolveItems: Ref.ObjectRef<List<TroubleshootSolveDbEntity>>) {
    val getTroubleshootSolveItems = async {
        repository.databaseDataSource.getTroubleshootSolveItems()
    }
    cachedTroubleshootSolveItems.element = runBlocking { getTroubleshootSolveItems.await() }
}
