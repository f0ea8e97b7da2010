/*
 * Holds a set of nullable link strings that Gson fills from JSON, and exposes them through the
 * LinkItem interface. The @SerializedName keys match the property names, and each accessor returns
 * its backing property unchanged, so a key missing from the JSON simply reads back as null.
 * Identity comes from the ApiModel base: itemId passes on super.id() and itemType turns
 * super.type() into text.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.LinkItem
import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so instances compare by reference. Every property is a
 * var, and the accessors reflect any reassignment made after parsing.
 */
class LinkEntity(
    @SerializedName("cookiePolicy")
    var cookiePolicy: String?,
    @SerializedName("paymentTerms")
    var paymentTerms: String?,
    @SerializedName("priceList")
    var priceList: String?,
    @SerializedName("privacyPolicy")
    var privacyPolicy: String?,
    @SerializedName("declarationOfConsent")
    var declarationOfConsent: String?,
    @SerializedName("declarationOfConsentAddition1")
    var declarationOfConsentAddition1: String?,
    @SerializedName("declarationOfConsentAddition2")
    var declarationOfConsentAddition2: String?,
    @SerializedName("declarationOfConsentAddition3")
    var declarationOfConsentAddition3: String?,
    @SerializedName("installerSupportPage")
    var installerSupportPage: String?,
    @SerializedName("warrantyTandC")
    var warrantyTandC: String?,
    @SerializedName("imprint")
    var imprint: String?,
    @SerializedName("faQs")
    var faQs: String?
) : ApiModel(1027), LinkItem {

    override fun itemId(): String? {
        return super.id()
    }

    override fun itemType(): String {
        // The %d pattern renders the integer from super.type() as a decimal string, so 7 becomes
        // "7".
        return String.format("%d", super.type())
    }

    override fun cookiePolicy(): String? {
        return cookiePolicy
    }

    override fun paymentTerms(): String? {
        return paymentTerms
    }

    override fun priceList(): String? {
        return priceList
    }

    override fun privacyPolicy(): String? {
        return privacyPolicy
    }

    override fun declarationOfConsent(): String? {
        return declarationOfConsent
    }

    override fun declarationOfConsentAddition1(): String? {
        return declarationOfConsentAddition1
    }

    override fun declarationOfConsentAddition2(): String? {
        return declarationOfConsentAddition2
    }

    override fun declarationOfConsentAddition3(): String? {
        return declarationOfConsentAddition3
    }

    override fun installerSupportPage(): String? {
        return installerSupportPage
    }

    override fun warrantyTandC(): String? {
        return warrantyTandC
    }

    override fun imprint(): String? {
        return imprint
    }

    override fun faQs(): String? {
        // The property keeps the capital Q of the JSON key "faQs". The property can be renamed
        // because @SerializedName fixes the key, but the annotation has to stay.
        return faQs
    }
}
