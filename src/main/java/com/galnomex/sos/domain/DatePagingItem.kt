package com.galnomex.sos.domain

import api.ApiItem

/**
 * T is bounded by ApiItem, so only item types can be paged, and the page itself is also a
 * ApiItem.
 */
interface DatePagingItem<T : ApiItem> : ApiItem {

    fun pagingDate(): String

    fun page(): List<T>

    fun itemId(): String

    fun itemType(): String
}
