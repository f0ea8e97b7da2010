/*
 * Persists remotely loaded product groups and falls back to the database copy when loading fails,
 * acting as a wrapper around another ListLoadedCallback. On success the list is written to the
 * database before it is forwarded unchanged with the original response info. On failure the
 * database is queried instead. A non-null result is forwarded as a successful response, and a null
 * result is forwarded as an empty list marked failed. Every database call runs inside runBlocking,
 * so onList returns only after the wrapped callback has been invoked.
 */
package com.galnomex.sos.data

import android.util.Log
import api.ApiItem
import com.galnomex.sos.data.source.remote.common.ListLoadedCallback
import com.galnomex.sos.domain.ProductGroupItem
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

internal class ProductGroupsCallback<ItemInterface : ApiItem>(
    private val repository: SosDataRepositoryImpl,
    private val callback: ListLoadedCallback<ProductGroupItem>
) : ListLoadedCallback<ProductGroupItem> {
    override fun onList(list: List<ProductGroupItem>, responseDetails: ListLoadedCallback.ListResponseInfo) {
        if (responseDetails.isSuccessful()) {
            Log.d("Sync", "Product groups loaded. Start adding %d items to Database...".format(list.size))
            // Blocks the calling thread until the insert completes, so the wrapped callback
            // receives the list only after it has been stored.
            runBlocking {
                repository.databaseDataSource.insertProductGroups(list)
            }
            Log.d("Sync", "Product groups added to Database.")
            callback.onList(list, responseDetails)
        } else {
            Log.d("Sync", "Product groups loading error.")
            // Fall back to the product groups cached in the database
            var cachedProductGroups : List<ProductGroupItem>? = ArrayList()
            runBlocking {
                val getCachedProductGroups =
                    async { repository.databaseDataSource.getProductGroups() }
                cachedProductGroups = getCachedProductGroups.await()
            }
            // Any non-null cached list, even an empty one, is reported as success, so the wrapped
            // callback cannot tell cached data from fresh data by isSuccessful alone.
            if (cachedProductGroups != null) {
                callback.onList(
                    cachedProductGroups!!, object : ListLoadedCallback.ListResponseInfo {
                        override fun isSuccessful(): Boolean = true
                        override fun failed(): Boolean = false
                        override fun errorMessage(): String = "success"
                        override fun httpStatusCode(): Int = 200
                        override fun melvitraStatusCode(): Int = 200
                        // Reflects the cached list size, so three cached groups report overallSize
                        // 3.
                        override fun overallSize(): Int = cachedProductGroups!!.size
                        override fun pageIndex(): Int = TODO("not implemented")
                        override fun pageSize(): Int = TODO("not implemented")
                    }
                )
            } else {
                // Only a null database result reaches this branch, and the failure info uses 0
                // where no status or size exists.
                callback.onList(
                    emptyList(), object : ListLoadedCallback.ListResponseInfo {
                        override fun isSuccessful(): Boolean = false
                        override fun failed(): Boolean = true
                        override fun errorMessage(): String = "local error"
                        override fun httpStatusCode(): Int = 0 //not available
                        override fun melvitraStatusCode(): Int = 0 //not available
                        override fun overallSize(): Int = 0//not available
                        override fun pageIndex(): Int = TODO("not implemented")
                        override fun pageSize(): Int = TODO("not implemented")
                    }
                )
            }
        }
    }
}
