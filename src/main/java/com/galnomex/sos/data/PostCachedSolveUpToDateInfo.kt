/*
 * Fixed successful response info with status 200 for both codes and an up-to-date message.
 */
package com.galnomex.sos.data

import com.galnomex.sos.data.source.remote.common.PlainLoadedCallback

class PostCachedSolveUpToDateInfo : PlainLoadedCallback.PlainResponseInfo {
    override fun isSuccessful() = true
    override fun failed() = false
    override fun httpStatusCode() = 200
    override fun errorMessage() = "success, everything up to date."
    override fun melvitraStatusCode() = 200
}
