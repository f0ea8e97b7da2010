/*
 * Handles the result of a troubleshoot sync request and passes it on to a wrapped callback. On
 * success it writes the received troubleshoot list to the database, saves the checksum and
 * forwards the item with the original response info. On failure the wrapped callback always gets a
 * null item and a newly built response info. A 304 becomes a successful "not modified" result, and
 * every other failure becomes a failed one.
 */
package com.galnomex.sos.data

import android.util.Log
import com.galnomex.sos.data.source.local.SharedPrefHelper
import com.galnomex.sos.data.source.remote.common.DetailLoadedCallback
import api.ApiItem
import com.galnomex.sos.data.source.remote.models.TroubleshootSyncEntity
import com.galnomex.sos.domain.TroubleshootSyncItem
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class SyncTroubleshootCallback(
    private val repository: SosDataRepositoryImpl,
    private val callback: DetailLoadedCallback<ApiItem>
) : DetailLoadedCallback<TroubleshootSyncItem> {

    override fun onItem(
        item: TroubleshootSyncItem?,
        responseInfo: DetailLoadedCallback.DetailResponseInfo
    ) {
        if (responseInfo.isSuccessful() && item != null) {

            Log.d("Sync", "Troubleshoots loaded. Start adding items to Database...")

            // The async is awaited inside runBlocking, so the caller blocks until the insert
            // completes. The checksum is therefore saved only after the rows are written.
            runBlocking() {
                //  insert the items from the list into the database
                val job = async {
                    (item as TroubleshootSyncEntity).troubleshootList?.let { list ->
                        repository.databaseDataSource.insertTroubleshoots(list)
                    }
                }
                job.await()
            }

            Log.d("Sync", "Troubleshoots added to Database...")

            //  Saves the checksum in the SharedPreferences
            item.checksum()?.let { SharedPrefHelper.setChecksum(it) }

            callback.onItem(item, responseInfo)

        } else {

            Log.d("Sync", "Troubleshoots loading error.")

            // A 304 response is not successful, so it reaches this branch. It is reported upward
            // as a success with a null item, which tells the caller the local data is still
            // current.
            if (responseInfo.httpStatusCode() == 304) { // ...not modified.
                callback.onItem(
                    null,
                    object : DetailLoadedCallback.DetailResponseInfo {
                        override fun isSuccessful() = true
                        override fun failed() = false
                        override fun httpStatusCode() = 304
                        override fun melvitraStatusCode() = 200
                        override fun errorMessage() = "success, not modified."
                    })
            } else {    //  request has failed
                callback.onItem(
                    null,
                    object : DetailLoadedCallback.DetailResponseInfo {
                        override fun isSuccessful() = false
                        override fun failed() = true
                        // Zeros replace the real status codes, so the wrapped callback cannot see
                        // the original HTTP status or error message.
                        override fun httpStatusCode() = 0
                        override fun melvitraStatusCode() = 0
                        override fun errorMessage() = "request failed."
                    })
            }
        }
    }
}
