package app.data.repository

import api.StatusCallback.StatusResult

/**
 * Fixed success status with 200; its message states cases are up to date.
 */
class UpToDateResult : StatusResult {
    override fun getMessage(): String = "success cases, everything up to date."
    override fun isSuccessful(): Boolean = true
    override fun getStatusCode(): Int = 200
}
