package com.galnomex.sos.domain

import com.galnomex.sos.data.source.remote.common.GalnomexItem

interface NotificationCountItem : GalnomexItem {

    fun itemId(): String

    fun itemType(): String

    fun count(): Int
}
