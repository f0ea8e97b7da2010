package com.galnomex.sos.data.source

import com.galnomex.sos.data.source.remote.common.DetailLoadedCallback
import com.galnomex.sos.domain.ManualsItem

/**
 * Data source of manuals related information
 */
interface ManualsDataSource {
    /**
     * Get the system info of the manuals user guide
     * @param productGroup The product group name of the system
     * @param serialNumber System serial number
     * @param language Preferred download file language
     * @param callback Called with the system info or with an error response
     */
    fun getFilteredManuals(
        productGroup: String, serialNumber: String,
        language: String, callback: DetailLoadedCallback<ManualsItem?>
    )
}
