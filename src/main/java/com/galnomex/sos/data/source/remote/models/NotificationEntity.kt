/*
 * Models one notification read from JSON and exposes it as a NotificationItem. After creation,
 * only the read flag can change, through setIsRead. The companion factory copies any
 * NotificationItem into a new entity of this class.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.NotificationItem
import com.google.gson.annotations.SerializedName

class NotificationEntity(
        @SerializedName("notificationType")
        var notificationType: String?,
        @SerializedName("userId")
        var userId: String?,
        @SerializedName("date")
        var date: String,
        @SerializedName("isRead")
        var read: Boolean,
        @SerializedName("text")
        var text: String?,
        @SerializedName("longtext")
        var longtext: String?,
        @SerializedName("datasetId")
        var datasetId: String?,
        @SerializedName("datasetType")
        var datasetType: String?
        ) : ApiModel(1021), NotificationItem {

    override fun itemId(): String {
        return super.id()
    }

    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    override fun notificationType(): String? {
        return notificationType
    }

    override fun userId(): String? {
        return userId
    }

    override fun date(): String {
        return date
    }

    override fun isRead(): Boolean {
        return read
    }

    override fun text(): String? {
        return text
    }

    override fun longtext(): String? {
        return longtext
    }

    override fun datasetId(): String? {
        return datasetId
    }

    override fun datasetType(): String? {
        return datasetType
    }

    /**
     * Changes this object in place, and only the read field is updated.
     */
    override fun setIsRead(isRead: Boolean) {
        read = isRead
    }

    companion object {

        /**
         * Passes the eight domain fields in constructor order. The source's itemId and itemType
         * are not copied, so the new entity's identity comes from its own ApiModel base.
         */
        fun newInstance(item: NotificationItem): NotificationEntity {
            return NotificationEntity(item.notificationType(), item.userId(), item.date(),
                    item.isRead(), item.text(), item.longtext(), item.datasetId(),
                    item.datasetType()
            )
        }
    }
}
