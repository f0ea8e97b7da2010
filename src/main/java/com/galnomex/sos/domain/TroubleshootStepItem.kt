/*
 * One troubleshooting step with cause and solution; index is a nullable Double, not an Int.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface TroubleshootStepItem : ApiItem {

    fun headline(): String

    fun cause(): String

    fun solution(): String

    fun isExchangePossible(): Boolean

    fun index(): Double?

    fun itemId(): String

    fun itemType(): String
}
