package com.galnomex.sos.feature.profile.notification.detail;

import android.util.Log;

import com.galnomex.sos.domain.NotificationItem;
import com.galnomex.sos.domain.notification.GetNotificationDetail;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

public class NotificationDetailPresenter implements NotificationDetailContract.Presenter {

    private static final String TAG = "NotificationDetailPresenter";

    private NotificationDetailContract.View view;

    /**
     * Both fields are cleared on dropView, so setupPresenter must run again before every takeView.
     */
    private String notificationId;
    private NotificationItem notification;

    @Override
    public void setupPresenter(String notificationId) {
        this.notificationId = notificationId;
    }

    private void loadNotification() {
        // No id means no request and no callback, leaving the view without content or error.
        if (notificationId == null) {
            Log.d(TAG, "[loadNotification] notification id is null.");
            return;
        }
        if (view != null) view.showProgress(true);
        GetNotificationDetail.RequestValues requestValues = new GetNotificationDetail.RequestValues(notificationId);
        UseCaseHandler.getInstance().execute(new GetNotificationDetail(), requestValues, new UseCase.UseCaseCallback<GetNotificationDetail.ResponseValues>() {
            @Override
            public void onSuccess(GetNotificationDetail.ResponseValues response) {
                if(view == null) {
                    Log.d(TAG, "[GetNotificationDetail.onSuccess] view is null.");
                    return;
                }
                // Cached so a later takeView without dropView shows it without reloading.
                notification = response.notification;
                view.showProgress(false);
                view.notificationDetailLoaded(notification);
            }

            @Override
            public void onError(GetNotificationDetail.ResponseValues response) {
                if(view == null) {
                    Log.d(TAG, "[GetNotificationDetail.onError] view is null.");
                    return;
                }
                view.showProgress(false);
                view.notificationDetailLoadingError();
            }
        });
    }

    @Override
    public void takeView(NotificationDetailContract.View view) {
        this.view = view;
        // A cached notification is shown immediately; progress is never toggled on this path.
        if (notification != null) view.notificationDetailLoaded(notification);
        else loadNotification();
    }

    @Override
    public void dropView() {
        view = null;
        // Forgets the id and cache, so a reattached view starts empty.
        notificationId = null;
        notification = null;
    }
}
