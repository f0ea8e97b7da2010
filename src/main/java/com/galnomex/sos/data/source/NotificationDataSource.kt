package com.galnomex.sos.data.source

import com.galnomex.sos.data.source.remote.common.DetailLoadedCallback
import com.galnomex.sos.data.source.remote.common.ListLoadedCallback
import com.galnomex.sos.data.source.remote.common.PlainLoadedCallback
import com.galnomex.sos.domain.NotificationCountItem
import com.galnomex.sos.domain.NotificationItem

/**
 * Data source of notification related information
 */
interface NotificationDataSource {
    /**
     * Get list of notifications
     * @param callback called with the notification list or with an error response
     */
    fun getNotifications(callback: ListLoadedCallback<NotificationItem?>?)

    /**
     * Get details of the notification
     * @param notificationId UUID (guid) of the notification
     * @param callback called with the notification or with an error response
     */
    fun getNotificationDetail(
        notificationId: String,
        callback: DetailLoadedCallback<NotificationItem?>?
    )

    /**
     * Mark a notification as read
     * @param notificationId UUID (guid) of the notification
     * @param callback called without content or with an error response
     */
    fun postNotificationRead(notificationId: String, callback: PlainLoadedCallback?)

    /**
     * Count of unread notifications acquired from the backend service
     * @param callback called with the notification count or with an error response
     */
    fun getNotificationUnreadCount(callback: DetailLoadedCallback<NotificationCountItem?>?)
}
