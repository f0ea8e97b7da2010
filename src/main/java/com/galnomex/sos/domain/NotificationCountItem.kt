/*
 * Carries a single integer count of notifications.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface NotificationCountItem : ApiItem {

    fun itemId(): String

    fun itemType(): String

    fun count(): Int
}
