/*
 * A spare part line with number, name and fractional quantity.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface SparePartItem : ApiItem {

    fun itemNumber(): String

    fun itemName(): String

    fun quantity(): Double

    fun itemId(): String

    fun itemType(): String
}
