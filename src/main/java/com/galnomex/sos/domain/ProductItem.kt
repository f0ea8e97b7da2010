/*
 * A product with serial number, datalogger id and system name, plus a nested product group and
 * warranty.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface ProductItem : ApiItem {

    fun itemId(): String

    fun itemType(): String

    fun name(): String

    fun productGroup(): ProductGroupItem

    fun serialNumber(): String

    fun dataloggerId(): String

    fun systemName(): String

    fun warranty(): WarrantyItem
}
