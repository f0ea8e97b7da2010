package com.galnomex.sos.data.source

import com.galnomex.sos.data.source.remote.common.ListLoadedCallback
import com.galnomex.sos.domain.CountryItem

/**
 * Data source for supported countries for billing information
 */
interface CountryDataSource {
    /**
     * Get all the countries list supported by the backend service
     * @param callback called with the country list or with an error response
     */
    fun getCountryList(callback: ListLoadedCallback<CountryItem?>?)
}
