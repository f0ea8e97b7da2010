/*
 * Notification with type, date, short and long text, dataset type and id, and a settable read
 * flag.
 */
package model;

import api.ApiItem;

public interface Notification extends ApiItem {
    String getNotificationType();
    String getDate();
    String getText();
    String getLongtext();
    String getDatasetType();
    String getDatasetId();
    boolean isRead();
    void setRead(boolean read);
    String getId();
}
