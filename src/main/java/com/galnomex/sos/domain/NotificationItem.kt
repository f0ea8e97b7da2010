/*
 * A notification whose type and dataset type are strings matched against the nested constants; its
 * read flag can be changed in place.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface NotificationItem : ApiItem {

    fun itemId(): String

    fun itemType(): String

    fun isRead(): Boolean

    /**
     * This is the only setter in the interface, so read state can change after loading.
     */
    fun setIsRead(isRead: Boolean)

    fun notificationType(): String

    fun text(): String

    fun longtext(): String

    fun date(): String

    fun datasetId(): String

    fun datasetType(): String

    fun userId(): String

    interface NotificationType {
        companion object {
            const val NEW_SHIPMENT = "Shipping"
            const val NEW_MESSGE = "NewMessage"
            const val ADMIN = "Admin"
            const val UNKNOWN = ""
        }
    }

    interface DatasetType {
        companion object {
            const val CASE_ID = "CaseId"
            /**
             * The fallback dataset type is the literal word Nothing, not null.
             */
            const val UNKNOWN = "Nothing"
        }
    }
}
