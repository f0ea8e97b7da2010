package com.galnomex.sos.data.source

import com.galnomex.sos.data.source.remote.common.DetailLoadedCallback
import com.galnomex.sos.data.source.remote.common.ListLoadedCallback
import com.galnomex.sos.domain.SparePartItem
import com.galnomex.sos.domain.TroubleshootItem
import com.galnomex.sos.domain.TroubleshootSyncItem

/**
 * Data source of troubleshooting related information
 */
interface TroubleshootDataSource {
    /**
     * Check the current version of troubleshooting information
     * @param checksum checksum of the locally available troubleshooting information
     * @param callback called with the stored checksum or with an error response
     */
    fun syncTroubleshootList(
        checksum: String,
        callback: DetailLoadedCallback<TroubleshootSyncItem?>?
    )

    /**
     * Get troubleshooting information on mapped product groups and state codes
     * @param productGroupId UUID (guid) of the queried product group
     * @param stateCode inverter code of the queried product
     * @param callback called with the troubleshooting record or with an error response
     */
    fun getTroubleshoot(
        productGroupId: String,
        stateCode: String,
        callback: DetailLoadedCallback<TroubleshootItem?>?
    )

    /**
     * Get spare part suggestion list for a troubleshooting step
     * @param productGroupId UUID (guid) of the queried product group
     * @param stateCode inverter code of the queried product
     * @param stepIndex index (order) of the troubleshooting step
     * @param callback called with the suggested spare parts or with an error response
     */
    fun getTroubleshootSuggestions(
        productGroupId: String,
        stateCode: String,
        stepIndex: String,
        callback: ListLoadedCallback<SparePartItem?>?
    )
}
