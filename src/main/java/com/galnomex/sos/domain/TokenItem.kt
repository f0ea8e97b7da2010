/*
 * A token string with its type and owning user id.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface TokenItem : ApiItem {

    fun tokenString(): String

    fun tokenType(): String

    fun userId(): String

    fun itemId(): String

    fun itemType(): String
}
