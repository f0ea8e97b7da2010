package com.galnomex.sos.domain

import com.galnomex.sos.data.source.remote.common.GalnomexItem

interface SparePartItem : GalnomexItem {

    fun itemNumber(): String

    fun itemName(): String

    /**
     * A Double allows fractional quantities, so compare values with a tolerance rather than with
     * ==.
     */
    fun quantity(): Double

    fun itemId(): String

    fun itemType(): String
}
