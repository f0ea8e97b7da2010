/*
 * Wraps another PlainLoadedCallback to report whether a solved troubleshoot step was posted. When
 * the post fails and the device is offline, it first writes that step to the local database. The
 * same responseInfo is then passed on to the wrapped callback in every case.
 */
package com.galnomex.sos.data

import com.galnomex.sos.common.NetworkUtil
import com.galnomex.sos.data.source.database.TroubleshootSolveDbEntity
import com.galnomex.sos.data.source.remote.common.PlainLoadedCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class PostSolveTroubleshootCallback (
    private val repository: SosDataRepositoryImpl,
    private val productGroupId: String,
    private val serialNumber: String,
    private val stateCode: String,
    private val stepIndex: Int,
    private val callback: PlainLoadedCallback): PlainLoadedCallback {

    override fun onLoaded(responseInfo: PlainLoadedCallback.PlainResponseInfo) {
        // A failure while online falls through to the else branch, so nothing is stored.
        if (!responseInfo.isSuccessful() && !NetworkUtil.isOnline()) {
            //  offline: keep the solved step locally
            val troubleshootSolve = TroubleshootSolveDbEntity(
                productGroup = productGroupId,
                serialNumber = serialNumber,
                troubleshootStateCode = stateCode,
                stepIndex = stepIndex
            )
            // runBlocking on Dispatchers.IO holds the calling thread until the insert finishes, so
            // the row exists before the wrapped callback runs.
            runBlocking(Dispatchers.IO) {
                repository.databaseDataSource.insertTroubleshootSolveItem(troubleshootSolve)
            }
            callback.onLoaded(responseInfo)
        } else {
            callback.onLoaded(responseInfo)
        }
    }
}
