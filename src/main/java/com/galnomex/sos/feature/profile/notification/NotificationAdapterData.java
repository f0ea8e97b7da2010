/*
 * Wraps one NotificationItem as a list entry of the ITEM type, so the adapter can read its type
 * and reach the item.
 */
package com.galnomex.sos.feature.profile.notification;

import com.galnomex.sos.domain.NotificationItem;

public class NotificationAdapterData implements NotificationAdapterItem {

    private NotificationItem data;

    public NotificationItem getData() {
        return data;
    }

    public NotificationAdapterData(NotificationItem data) {
        this.data = data;
    }

    @Override
    public int adapterType() {
        return AdapterItemTypes.ITEM;
    }
}
