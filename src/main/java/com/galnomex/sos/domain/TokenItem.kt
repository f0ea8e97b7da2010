package com.galnomex.sos.domain

import com.galnomex.sos.data.source.remote.common.GalnomexItem

interface TokenItem : GalnomexItem {

    fun tokenString(): String

    fun tokenType(): String

    fun userId(): String

    fun itemId(): String

    fun itemType(): String
}
