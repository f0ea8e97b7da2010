package com.galnomex.sos.domain

import com.galnomex.sos.data.source.remote.common.GalnomexItem

interface ComponentItem : GalnomexItem {

    fun itemId(): String

    fun itemType(): String

    fun title(): String

    /**
     * This is a plain Int; DeliveryItem.ExchangeType names the codes 4 and 5.
     */
    fun exchangeType(): Int
}
