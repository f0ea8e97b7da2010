/*
 * Blocks until the troubleshoot item is read from the database. The lookup uses the callback's
 * productGroupId and stateCode, and the result goes into the shared ObjectRef.
 */
package com.galnomex.sos.data

import com.galnomex.sos.domain.TroubleshootItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref

class TroubleshootItemLoader(private val callback: TroubleshootCallback, private val cachedTroubleshoot: Ref.ObjectRef<TroubleshootItem>) {
    // Loads the cached troubleshoot item from the database into cachedTroubleshoot
    fun CoroutineScope.load() {
        val getTroubleCodeMetaList =
            async { callback.repository.databaseDataSource.getTroubleshoot(callback.productGroupId, callback.stateCode) }
        // Waits for the async lookup, so cachedTroubleshoot.element is set once load returns.
        runBlocking {
            cachedTroubleshoot.element = getTroubleCodeMetaList.await()
        }
    }
}
