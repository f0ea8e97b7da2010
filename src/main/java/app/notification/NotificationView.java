/*
 * Callbacks the presenter uses to drive the notification screen: the loading indicator, the list,
 * load and read errors, and confirmation for each id.
 */
package app.notification;

import com.melvitra.support.architecture.BaseView;

import java.util.List;

import model.Notification;

public interface NotificationView extends BaseView<NotificationPresenter> {

    public void showNotifications(List<Notification> notifications);

    public void setLoading(boolean isLoading);

    public void showLoadError();

    public void showReadError();

    public void showNotificationRead(String id);
}
