/*
 * Forwards a fetched troubleshoot tree item to the outer callback, falling back to the database
 * copy for the same product group and state code when the fetch fails or returns no item.
 */
package com.galnomex.sos.data

import com.galnomex.sos.data.source.remote.common.DetailLoadedCallback
import api.ApiItem
import com.galnomex.sos.domain.TroubleshootItem
import kotlinx.coroutines.runBlocking

private class TroubleshootTempCallback(
    private val repository: SosDataRepositoryImpl,
    private val callback: DetailLoadedCallback<ApiItem>,
    private val productGroupId: String,
    private val stateCode: String) : DetailLoadedCallback<TroubleshootItem> {

    override fun onItem(item: TroubleshootItem?, responseInfo: DetailLoadedCallback.DetailResponseInfo) {
        if (responseInfo.isSuccessful() && item != null) {
            callback.onItem(item, responseInfo)
        }
        else {
            var cachedItem: TroubleshootItem? = null
            // Blocks the calling thread until the database lookup finishes, so the fallback reply
            // is sent synchronously from this callback.
            runBlocking {
                cachedItem = repository.databaseDataSource.getTroubleshootTreeItem(productGroupId, stateCode)?.run { this.toDomainModel() }
            }

            // With no cached copy, the original failed response info is passed through unchanged.
            if (cachedItem == null) {
                callback.onItem(null, responseInfo)
                return
            }

            // fall back to the cached item
            callback.onItem(cachedItem, object :DetailLoadedCallback.DetailResponseInfo {
                // The cached item is reported as a 200 success, so the caller cannot tell it from
                // a fresh fetch.
                override fun isSuccessful() = true
                override fun failed() = false
                override fun httpStatusCode() = 200
                override fun errorMessage() = "success"
                override fun melvitraStatusCode() = 200
            })
        }
    }
}
