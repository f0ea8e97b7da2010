/*
 * Presenter contract for the notification screen, adding the mark-as-read action.
 */
package app.notification;

import com.melvitra.support.architecture.BasePresenter;

public interface NotificationPresenter extends BasePresenter<NotificationView> {

    void markNotificationRead(NotificationHolder interactedNotificationHolder);
}
