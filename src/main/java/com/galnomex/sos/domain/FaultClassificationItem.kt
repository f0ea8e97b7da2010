package com.galnomex.sos.domain

import com.galnomex.sos.data.source.remote.common.GalnomexItem

/**
 * The name is a non-null String and carries no separate code.
 */
interface FaultClassificationItem : GalnomexItem {

    fun name(): String

    fun itemId(): String

    fun itemType(): String
}
