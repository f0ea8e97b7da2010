/*
 * Holds one warranty record that Gson fills from the JSON keys named in the annotations. It
 * exposes the record as a WarrantyItem whose getters return the stored fields, while its id and
 * type come from the ApiModel base.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.WarrantyItem
import com.google.gson.annotations.SerializedName

data class WarrantyEntity(
    @SerializedName("baseWarrantyExpireDate") var baseWarrantyExpireDate: String,
    @SerializedName("warrantyExpireDate") var warrantyExpireDate: String,
    @SerializedName("warrantyName") var warrantyName: String,
    @SerializedName("isProjectWarranty") var projectWarranty: Boolean,
    @SerializedName("isWarrantyRenewable") var warrantyRenewable: Boolean
) : ApiModel(1019), WarrantyItem {

    override fun baseWarrantyExpireDate(): String {
        return baseWarrantyExpireDate
    }

    override fun warrantyExpireDate(): String {
        return warrantyExpireDate
    }

    override fun warrantyName(): String {
        return warrantyName
    }

    override fun isProjectWarranty(): Boolean {
        return projectWarranty
    }

    override fun isWarrantyRenewable(): Boolean {
        return warrantyRenewable
    }

    override fun itemId(): String {
        return super.id()
    }

    /**
     * Formats the base type number in decimal, so a type of 1019 becomes the string "1019".
     */
    override fun itemType(): String {
        return String.format("%d", super.type())
    }
}
