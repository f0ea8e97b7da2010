package com.galnomex.sos.data.source

import com.galnomex.sos.data.source.remote.common.ListLoadedCallback
import com.galnomex.sos.domain.InverterCodeItem

/**
 * Data source for app-internal, global definitions of inverter state codes
 */
interface InverterCodeDataSource {
    /**
     * Get the defined list of inverter codes
     * @param callback called with the inverter code list or with an error response
     */
    fun getInverterCodeList(callback: ListLoadedCallback<InverterCodeItem?>?)
}
