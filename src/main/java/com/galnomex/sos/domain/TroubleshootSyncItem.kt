package com.galnomex.sos.domain

import com.galnomex.sos.data.source.remote.common.GalnomexItem

interface TroubleshootSyncItem : GalnomexItem {

    /**
     * A String, so checksums are compared as exact text.
     */
    fun checksum(): String

    fun troubleshootList(): List<TroubleshootItem>

    fun itemId(): String

    fun itemType(): String
}
