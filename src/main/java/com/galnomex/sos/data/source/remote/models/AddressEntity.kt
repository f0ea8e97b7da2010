package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.AddressItem
import com.google.gson.annotations.SerializedName

data class AddressEntity(
    /**
     * Name of the object
     */
    @SerializedName("name") var name: String?,
    /**
     * Company
     */
    @SerializedName("company") var company: String?,
    /**
     * Street and housenumber
     */
    @SerializedName("street1") var street1: String?,
    /**
     * Street and housenumber
     */
    @SerializedName("street2") var street2: String?,
    /**
     * Zipcode
     */
    @SerializedName("zipCode") var zip: String?,
    /**
     * City
     */
    @SerializedName("city") var city: String?,
    /**
     * Object ID of the remote country list
     */
    @SerializedName("countryId") var countryId: String?,
    /**
     * Country ISO code
     */
    @SerializedName("countryIsoCode") var countryIsoCode: String?,
    /**
     * Country name
     */
    @SerializedName("countryName") var countryName: String?,
    /**
     * E-mail address
     */
    @SerializedName("email") var email: String?,
    /**
     * Phone number
     */
    @SerializedName("phone") var phone: String?
) : ApiModel(1017),
    AddressItem {

    /**
     * Creates an address with all fields empty.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null)

    /**
     * The id is kept in ApiModel, outside the primary constructor, so data-class equals,
     * hashCode and copy ignore it. Two addresses with the same fields compare equal whatever their
     * ids.
     */
    override fun itemId(): String? {
        return super.id()
    }

    override fun setItemId(id: String?) {
        return super.setItemId(id)
    }

    override fun name(): String? {
        return name
    }

    override fun company(): String? {
        return company
    }

    override fun street1(): String? {
        return street1
    }

    override fun street2(): String? {
        return street2
    }

    override fun zip(): String? {
        return zip
    }

    override fun city(): String? {
        return city
    }

    override fun countryId(): String? {
        return countryId
    }

    override fun countryName(): String? {
        return countryName
    }

    override fun countryIsoCode(): String? {
        return countryIsoCode
    }

    override fun email(): String? {
        return email
    }

    override fun phone(): String? {
        return phone
    }

    override fun itemType(): String {
        return String.format("%d", super.type())
    }
}
