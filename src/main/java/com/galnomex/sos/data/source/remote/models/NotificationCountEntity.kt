package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.NotificationCountItem
import com.google.gson.annotations.SerializedName

class NotificationCountEntity(
    @SerializedName("count")
    var count: Int
) : ApiModel(1030),
    NotificationCountItem {

    override fun itemId(): String {
        return super.id()
    }

    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    /**
     * Returns the count as parsed, with no range check, so zero or a negative value passes through
     * unchanged.
     */
    override fun count(): Int {
        return count
    }
}
