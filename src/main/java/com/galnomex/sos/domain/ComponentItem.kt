/*
 * A titled component with an integer exchange type.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface ComponentItem : ApiItem {

    fun itemId(): String

    fun itemType(): String

    fun title(): String

    fun exchangeType(): Int
}
