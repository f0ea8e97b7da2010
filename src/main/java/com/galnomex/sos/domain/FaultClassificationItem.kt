/*
 * A named fault classification entry with an id and a type.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface FaultClassificationItem : ApiItem {

    fun name(): String

    fun itemId(): String

    fun itemType(): String
}
