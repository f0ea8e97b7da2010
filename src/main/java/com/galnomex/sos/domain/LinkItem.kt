/*
 * A set of link strings for legal, pricing, help and support pages. Unlike most items here, itemId
 * and itemType are nullable.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface LinkItem : ApiItem {

    fun priceList(): String

    fun declarationOfConsent(): String

    fun declarationOfConsentAddition1(): String

    fun declarationOfConsentAddition2(): String

    fun declarationOfConsentAddition3(): String

    fun paymentTerms(): String

    fun warrantyTandC(): String

    fun faQs(): String

    fun privacyPolicy(): String

    fun cookiePolicy(): String

    fun imprint(): String

    fun installerSupportPage(): String

    fun itemId(): String?

    fun itemType(): String?
}
