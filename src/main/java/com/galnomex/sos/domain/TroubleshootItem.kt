package com.galnomex.sos.domain

import com.galnomex.sos.data.source.remote.common.GalnomexItem

interface TroubleshootItem : GalnomexItem {

    fun productGroupId(): String

    fun stateCode(): String

    /**
     * Use the list order as given, since TroubleshootStepItem.index can be null.
     */
    fun steps(): List<TroubleshootStepItem>

    fun itemId(): String

    fun itemType(): String
}
