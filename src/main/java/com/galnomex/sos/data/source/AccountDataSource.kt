package com.galnomex.sos.data.source

import com.galnomex.sos.data.source.remote.common.DetailLoadedCallback
import com.galnomex.sos.data.source.remote.common.ListLoadedCallback
import com.galnomex.sos.data.source.remote.common.PlainLoadedCallback
import com.galnomex.sos.data.source.remote.models.BillingEntity
import com.galnomex.sos.domain.CompanyItem
import com.galnomex.sos.domain.UserAuthItem

/**
 * Data source of account information
 */
interface AccountDataSource {
    /**
     * Get user's login details
     * @param callback called with login details or with an error response
     */
    fun getAccount(callback: DetailLoadedCallback<UserAuthItem>)

    /**
     * Get companies for user
     * @param callback called with the companies or with an error response
     */
    fun getCompanies(callback: ListLoadedCallback<CompanyItem>)

    /**
     * Post billing information to backend
     * @param billingInfo User input from billing information form
     * @param callback called with success or with an error response
     */
    fun postBillingInfo(billingInfo: BillingEntity?, callback: PlainLoadedCallback?)

    /**
     * Select company for user
     * @param company company to change to
     * @param callback called without content or with an error response
     */
    fun selectCompany(company: CompanyItem?, callback: PlainLoadedCallback?)
}
