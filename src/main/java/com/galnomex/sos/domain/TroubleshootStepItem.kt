package com.galnomex.sos.domain

import com.galnomex.sos.data.source.remote.common.GalnomexItem

interface TroubleshootStepItem : GalnomexItem {

    fun headline(): String

    fun cause(): String

    fun solution(): String

    fun isExchangePossible(): Boolean

    /**
     * Nullable, so steps without an index need a fallback when sorting by it.
     */
    fun index(): Double?

    fun itemId(): String

    fun itemType(): String
}
