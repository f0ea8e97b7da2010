/*
 * Read-only contract for a postal address with contact details; the country appears three ways, as
 * id, display name and ISO code.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface AddressItem : ApiItem {

    fun name(): String

    fun company(): String

    fun street1(): String

    fun street2(): String

    fun city(): String

    fun zip(): String

    fun countryId(): String

    fun countryName(): String

    fun countryIsoCode(): String

    fun phone(): String

    fun email(): String

    fun itemId(): String

    fun itemType(): String
}
