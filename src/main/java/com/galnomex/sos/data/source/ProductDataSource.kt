package com.galnomex.sos.data.source

import com.galnomex.sos.data.source.remote.common.DetailLoadedCallback
import com.galnomex.sos.data.source.remote.common.ListLoadedCallback
import com.galnomex.sos.domain.ProductGroupItem
import com.galnomex.sos.domain.ProductItem

/**
 * Data source of product related information
 */
interface ProductDataSource {
    /**
     * Get detail of a product with its serial number
     * @param serialNumber tracable serial number of the product (= id)
     * @param callback called with the product or with an error response
     */
    fun getProduct(serialNumber: String?, callback: DetailLoadedCallback<ProductItem?>?)

    /**
     * Get list of product groups
     * @param callback called with the product groups or with an error response
     */
    fun getProductGroups(callback: ListLoadedCallback<ProductGroupItem?>?)
}
