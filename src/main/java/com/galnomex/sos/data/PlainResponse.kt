package com.galnomex.sos.data

import com.galnomex.sos.data.source.remote.common.PlainLoadedCallback

private class PlainResponse(
    private val stateCode: Int?,
    private val message: String?,
    private val success: Boolean) : PlainLoadedCallback.PlainResponseInfo {
    /**
     * A null stateCode counts as 200, and the same value is reused as melvitraStatusCode.
     */
    override fun httpStatusCode() = stateCode ?: 200
    override fun melvitraStatusCode() = httpStatusCode()
    override fun errorMessage() = message ?: "Success."
    override fun isSuccessful() = success
    override fun failed() = !isSuccessful()
}
