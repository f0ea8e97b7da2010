/*
 * Wraps one Notification so it can appear as an item in a list.
 */
package app.notification;

import app.cases.ListItem;
import model.Notification;

/**
 * List item holding a single notification.
 */
public class NotificationHolder implements ListItem {
    public Notification notification;


    public NotificationHolder(Notification notification){
        this.notification = notification;
    }

    @Override
    public int getViewType() {
        // Every notification item reports the same fixed view type.
        return 0;
    }

    public Notification getNotification() {
        return notification;
    }

}
