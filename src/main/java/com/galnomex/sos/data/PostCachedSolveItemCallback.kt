/*
 * Counts per-item upload replies for cached troubleshoot solve items through Ref counters shared
 * by every callback instance; after the last reply it deletes the uploaded items from the database
 * and reports success outward.
 */
package com.galnomex.sos.data

import com.galnomex.sos.data.source.database.TroubleshootSolveDbEntity
import com.galnomex.sos.data.source.remote.common.PlainLoadedCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

private class PostCachedSolveItemCallback(
    private val entity: TroubleshootSolveDbEntity,
    private val repository: SosDataRepositoryImpl,
    private val successCount: Ref.IntRef,
    private val successTroubleshootSolveItems: Ref.ObjectRef<MutableList<TroubleshootSolveDbEntity>>,
    private val errorCount: Ref.IntRef,
    private val cachedTroubleshootSolveItems: Ref.ObjectRef<List<TroubleshootSolveDbEntity>>,
    private val callback: PlainLoadedCallback) : PlainLoadedCallback {

    override fun onLoaded(responseInfo: PlainLoadedCallback.PlainResponseInfo) {
        if (responseInfo.isSuccessful()) {
            successCount.element++
            successTroubleshootSolveItems.element.add(entity)
        }
        else {
            errorCount.element++
        }

        // The cached list must be set before replies arrive, or !! throws; with 3 cached items, 2
        // successes plus 1 error equals 3, so this branch runs once, on the last reply.
        if (cachedTroubleshootSolveItems.element!!.size == successCount.element + errorCount.element) {
            runBlocking {
                repository.databaseDataSource.removeTroubleshootSolveItems(successTroubleshootSolveItems.element)
            }
            // Reports success even when some uploads failed; the failed items stay cached in the
            // database.
            callback.onLoaded(object : PlainLoadedCallback.PlainResponseInfo {
                override fun isSuccessful() = true
                override fun failed() = false
                override fun httpStatusCode() = 200
                override fun errorMessage() = "success upload cached troubleshoot items."
                override fun melvitraStatusCode() = 200
            })
        }
    }
}
