package app.data.repository

import api.ListCallback.ListResult
import model.ProductGroup

/**
 * Fixed success result with status 200, even when productGroups is empty.
 */
class CachedProductGroupsSuccessResult(private val productGroups: List<ProductGroup>) :
    ListResult {
    override fun getMessage(): String = "success"
    override fun isSuccessful(): Boolean = true
    override fun getStatusCode(): Int = 200
}
