/*
 * Troubleshooting steps for one pair of product group and state code.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface TroubleshootItem : ApiItem {

    fun productGroupId(): String

    fun stateCode(): String

    fun steps(): List<TroubleshootStepItem>

    fun itemId(): String

    fun itemType(): String
}
