package com.galnomex.sos.feature.profile.notification.detail;

import com.galnomex.sos.domain.NotificationItem;
import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

public interface NotificationDetailContract {

    interface View extends BaseView<Presenter> {

        void notificationDetailLoaded(NotificationItem notification);

        void notificationDetailLoadingError();

        void showProgress(boolean visible);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Must be called before takeView; without an id the presenter loads nothing and shows no
         * progress.
         */
        void setupPresenter(String notificationId);

    }
}
