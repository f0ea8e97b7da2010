package notificationdetail;

import com.melvitra.support.architecture.BasePresenter;

public interface NotificationDetailPresenter extends BasePresenter<NotificationDetailView> {

    /**
     * Keeps the id; the notification is loaded when the view is taken. Without an id the presenter
     * loads nothing and shows no progress.
     */
    void loadNotification(String notificationId);
}
