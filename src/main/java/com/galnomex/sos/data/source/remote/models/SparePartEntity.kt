/*
 * Maps a spare part JSON object onto SparePartItem and returns name, number and quantity as
 * received. Id and type come from the ApiModel base, which is built with 1003.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.SparePartItem
import com.google.gson.annotations.SerializedName

data class SparePartEntity(
        @SerializedName("itemName") var itemName: String,
        @SerializedName("itemNumber") var itemNumber: String,
        @SerializedName("quantitiy") var quantitiy: Double
) : ApiModel(1003), SparePartItem {

    override fun itemId(): String {
        return super.id()
    }

    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    override fun itemName(): String {
        return itemName
    }

    override fun itemNumber(): String {
        return itemNumber
    }

    /**
     * Reads the field that Gson fills from the key spelled "quantitiy". Changing that annotation
     * value would stop Gson from matching the server's key.
     */
    override fun quantity(): Double {
        return quantitiy
    }
}
