package app.data.repository

import api.DetailCallback.DetailResult

/**
 * Fixed detail result that always reports success with status 200.
 */
class GenericSuccessResult : DetailResult {
    override fun getMessage(): String = "success"
    override fun isSuccessful(): Boolean = true
    override fun getStatusCode(): Int = 200
}
