/*
 * Declares notification calls: listing, unread count, detail by id, and marking one read. It also
 * checks whether a news overview exists and marks it shown, each answered by a callback.
 */
package app.api;

import api.DetailCallback;
import api.ListCallback;
import api.StatusCallback;

import model.Notification;
import model.NotificationCount;

public interface NotificationApi {

  void getNotifications(ListCallback<Notification> callback);

  void getNotificationUnreadCount(DetailCallback<NotificationCount> callback);

  void getNotificationDetail(String sosId, DetailCallback<Notification> callback);

  void getCheckIfNewsOverviewExists(StatusCallback callback);

  void postSetNewsOverviewAsShown(StatusCallback callback);

  void postNotificationRead(String notificationId, StatusCallback callback);
}
