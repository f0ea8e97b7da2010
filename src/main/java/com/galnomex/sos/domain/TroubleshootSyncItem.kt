/*
 * Bundles troubleshooting entries with a checksum string.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface TroubleshootSyncItem : ApiItem {

    fun checksum(): String

    fun troubleshootList(): List<TroubleshootItem>

    fun itemId(): String

    fun itemType(): String
}
