package com.galnomex.sos.domain

import com.galnomex.sos.data.source.remote.common.GalnomexItem

/**
 * This carries serialNumber, dataloggerId and systemName, the same fields CaseDetailItem exposes.
 */
interface ProductItem : GalnomexItem {

    fun itemId(): String

    fun itemType(): String

    fun name(): String

    fun productGroup(): ProductGroupItem

    fun serialNumber(): String

    fun dataloggerId(): String

    fun systemName(): String

    fun warranty(): WarrantyItem
}
