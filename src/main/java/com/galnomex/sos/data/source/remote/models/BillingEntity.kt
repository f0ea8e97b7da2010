package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.AddressItem
import com.galnomex.sos.domain.BillingItem
import com.google.gson.annotations.SerializedName

/**
 * Property names are lower-case while the wire keys are camel-case; for example, companyname is
 * sent as "companyName". Renaming a property therefore leaves the JSON unchanged. The no-argument
 * constructor sets all fourteen fields to null.
 */
data class BillingEntity(
    /**
     * Company name
     */
    @SerializedName("companyName") var companyname: String?,
    /**
     * First name
     */
    @SerializedName("firstName") var firstname: String?,
    /**
     * Last name
     */
    @SerializedName("lastName") var lastname: String?,
    /**
     * Address
     */
    @SerializedName("address") var address: AddressEntity?,
    /**
     * Billing address
     */
    @SerializedName("billingAddress") var billingaddress: AddressEntity?,
    /**
     * Bank name
     */
    @SerializedName("bankName") var bankname: String?,
    /**
     * Bank code
     */
    @SerializedName("bankCode") var bankcode: String?,
    /**
     * Account number
     */
    @SerializedName("accountNumber") var accountnumber: String?,
    /**
     * SWIFT bank code
     */
    @SerializedName("swift") var swift: String?,
    /**
     * IBAN bank code
     */
    @SerializedName("iban") var iban: String?,
    /**
     * VAT number
     */
    @SerializedName("vatNumber") var vatnumber: String?,
    /**
     * Fax number
     */
    @SerializedName("fax") var fax: String?,
    /**
     * True if E-billing is active
     */
    @SerializedName("ebilling") var ebilling: Boolean?,
    /**
     * E-Billing mail address to send invoice copy to.
     */
    @SerializedName("billingMail") var billingmail: String?
) : ApiModel(1028),
    BillingItem {

    /**
     * Creates a billing entry with all fields empty.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, null, null)

    /**
     * The id lives in ApiModel, not in the primary constructor, so data-class equals,
     * hashCode and copy leave it out.
     */
    override fun itemId(): String? {
        return super.id()
    }

    override fun setItemId(id: String?) {
        return super.setItemId(id)
    }

    override fun companyname(): String? {
        return companyname
    }

    override fun firstname(): String? {
        return firstname
    }

    override fun lastname(): String? {
        return lastname
    }

    override fun address(): AddressItem? {
        return address
    }

    /**
     * Returns the stored AddressEntity itself, typed as AddressItem. It is held separately from
     * address, and either may be null.
     */
    override fun billingaddress(): AddressItem? {
        return billingaddress
    }

    override fun bankname(): String? {
        return bankname
    }

    override fun bankcode(): String? {
        return bankcode
    }

    override fun accountnumber(): String? {
        return accountnumber
    }

    override fun swift(): String? {
        return swift
    }

    override fun iban(): String? {
        return iban
    }

    override fun vatnumber(): String? {
        return vatnumber
    }

    override fun fax(): String? {
        return fax
    }

    /**
     * Nullable, so null is a third state here, distinct from false.
     */
    override fun ebilling(): Boolean? {
        return ebilling
    }

    override fun billingmail(): String? {
        return billingmail
    }
}
