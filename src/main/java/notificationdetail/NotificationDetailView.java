/*
 * Notification detail screen as its presenter drives it: shows a notification, an error, or
 * progress.
 */
package notificationdetail;

import com.melvitra.support.architecture.BaseView;

import model.Notification;

public interface NotificationDetailView extends BaseView<NotificationDetailPresenter> {

    void showNotification(Notification notification);

    void showError();

    void showProgress(boolean visible);
}
