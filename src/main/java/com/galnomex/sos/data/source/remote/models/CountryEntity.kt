/*
 * Holds a country's ISO code and title as Gson reads them from JSON and exposes them through
 * CountryItem.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.CountryItem
import com.google.gson.annotations.SerializedName

/**
 * Not a data class, so it gets no generated equals, hashCode or toString.
 */
class CountryEntity(
    @SerializedName("isoCode")
            var isoCode: String,

    @SerializedName("title")
            var title: String

) : ApiModel(1018), CountryItem {

    override fun itemId(): String { return super.id() }

    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    override fun isoCode(): String { return isoCode }

    override fun title(): String { return title }

}
