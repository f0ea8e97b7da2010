/*
 * Pairs an inverter code string with its display title.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface InverterCodeItem : ApiItem {

    fun itemId(): String

    fun itemType(): String

    fun code(): String

    fun title(): String
}
