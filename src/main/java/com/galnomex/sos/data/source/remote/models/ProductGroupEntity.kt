/*
 * Maps a product group JSON object onto ProductGroupItem. Id and type come from the ApiModel base,
 * which is built with 1001, and the two getters return their fields as received.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.ProductGroupItem
import com.google.gson.annotations.SerializedName

data class ProductGroupEntity(
        @SerializedName("name") var name: String,
        @SerializedName("requiresFaultClassification") var requiresFaultClassification: Boolean
) : ApiModel(1001), ProductGroupItem {

    override fun itemId(): String {
        return super.id()
    }

    /**
     * A type of 1001 becomes "1001".
     */
    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    override fun name(): String {
        return name
    }

    override fun requiresFaultClassification(): Boolean {
        return requiresFaultClassification
    }
}
