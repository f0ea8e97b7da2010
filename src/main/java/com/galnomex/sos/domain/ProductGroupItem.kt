package com.galnomex.sos.domain

import com.galnomex.sos.data.source.remote.common.GalnomexItem

interface ProductGroupItem : GalnomexItem {

    fun itemType(): String

    fun itemId(): String

    fun name(): String

    fun requiresFaultClassification(): Boolean
}
