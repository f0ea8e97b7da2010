package app.data.repository

import api.ListCallback.ListResult
import model.CaseSummary

/**
 * Always reports success with status 200, whatever list holds, even when empty.
 */
class OfflineCasesSuccessResult(private val list: List<CaseSummary>) : ListResult {
    override fun getMessage(): String = "success get offline cases."
    override fun isSuccessful(): Boolean = true
    override fun getStatusCode(): Int = 200
}
