package com.galnomex.sos.domain

import com.galnomex.sos.data.source.remote.common.GalnomexItem

interface ManualsItem : GalnomexItem {

    /**
     * This list is kept apart from documents(), and nothing here keeps the two lists in step.
     */
    fun filterTypes(): List<String>

    fun documents(): List<DocumentItem>

    fun itemId(): String

    fun itemType(): String
}
