package com.galnomex.sos.domain

import com.galnomex.sos.data.source.remote.common.GalnomexItem

/**
 * T is bounded by GalnomexItem, so only item types can be paged, and the page itself is also a
 * GalnomexItem.
 */
interface DatePagingItem<T : GalnomexItem> : GalnomexItem {

    fun pagingDate(): String

    fun page(): List<T>

    fun itemId(): String

    fun itemType(): String
}
