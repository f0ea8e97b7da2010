package app.data.repository

import api.ListCallback.ListResult

/**
 * Always unsuccessful; status 0 lies outside the HTTP range used by success results.
 */
class LocalErrorResult : ListResult {
    override fun getMessage(): String = "local error"
    override fun isSuccessful(): Boolean = false
    override fun getStatusCode(): Int = 0
}
