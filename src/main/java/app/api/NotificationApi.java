package app.api;

import api.DetailCallback;
import api.ListCallback;
import api.StatusCallback;

import app.model.Notification;
import app.model.NotificationUnreadCount;

/**
 * Notification endpoints. All results come back through callbacks.
 */
public interface NotificationApi {

  void getNotifications(ListCallback<Notification> callback);

  void getNotificationUnreadCount(DetailCallback<NotificationUnreadCount> callback);

  void getNotificationDetail(String sosId, DetailCallback<Notification> callback);

  /**
   * The outcome is reported only through StatusCallback.
   */
  void getCheckIfNewsOverviewExists(StatusCallback callback);

  void postSetNewsOverviewAsShown(StatusCallback callback);

  void postNotificationRead(String notificationId, StatusCallback callback);
}
