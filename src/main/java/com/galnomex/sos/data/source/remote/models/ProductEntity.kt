/*
 * Maps a product JSON object, with its nested warranty and product group objects, onto the
 * ProductItem interface. Getters return the fields unchanged, and the nested entities are handed
 * out as WarrantyItem and ProductGroupItem.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.ProductGroupItem
import com.galnomex.sos.domain.ProductItem
import com.galnomex.sos.domain.WarrantyItem
import com.google.gson.annotations.SerializedName

/**
 * Data class equality covers only these six constructor properties, not the id held by ApiModel.
 */
data class ProductEntity(
        @SerializedName("name") var name: String,
        @SerializedName("serialNumber") var serialNumber: String,
        @SerializedName("warranty") var warranty: WarrantyEntity,
        @SerializedName("dataloggerId") var dataloggerId: String,
        @SerializedName("productGroup") var productGroup: ProductGroupEntity,
        @SerializedName("systemName") var systemName: String
) : ApiModel(1002), ProductItem {

    override fun itemId(): String {
        return super.id()
    }

    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    override fun name(): String {
        return name
    }

    override fun serialNumber(): String {
        return serialNumber
    }

    /**
     * Returns the nested entity itself, so changes made through its var fields show up to every
     * holder.
     */
    override fun productGroup(): ProductGroupItem {
        return productGroup
    }

    override fun warranty(): WarrantyItem {
        return warranty
    }

    override fun dataloggerId(): String {
        return dataloggerId
    }

    override fun systemName(): String {
        return systemName
    }
}
