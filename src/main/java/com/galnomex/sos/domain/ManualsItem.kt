/*
 * Groups documents with the list of filter types that goes with them.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface ManualsItem : ApiItem {

    fun filterTypes(): List<String>

    fun documents(): List<DocumentItem>

    fun itemId(): String

    fun itemType(): String
}
