/*
 * Pairs the notification screen with its presenter: the presenter loads notifications and posts
 * read marks, then calls the view back with the list, the id marked read, progress state or an
 * error.
 */
package com.galnomex.sos.feature.profile.notification;

import com.galnomex.sos.domain.NotificationItem;
import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

import java.util.List;

public interface NotificationContract {
    interface View extends BaseView<NotificationContract.Presenter> {
        void setLoadedNotification(List<NotificationItem> data);

        void showNotificationLoadingError();

        void postNotificationReadSuccess(String notificationId);

        void showProgressBar(boolean visible);

        void showNotificationPostError();
    }

    interface Presenter extends BasePresenter<NotificationContract.View> {
        void markAsRead(NotificationAdapterData data);
    }
}
