/*
 * A country entry that pairs a display title with its ISO code.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface CountryItem : ApiItem {

    fun itemId(): String

    fun itemType(): String

    fun title(): String

    fun isoCode(): String
}
