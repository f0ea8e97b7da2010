/*
 * Loads notifications when a view is attached and marks single notifications as read on the
 * server. takeView starts the load; the result is copied into notificationItems and handed to the
 * view. markAsRead sends the wrapped item's id and, on success, flips the matching cached item's
 * read flag before telling the view which id succeeded. Callbacks that arrive after dropView log
 * and return without touching the view or the cache, so a read mark confirmed then is not
 * reflected in notificationItems.
 */
package com.galnomex.sos.feature.profile.notification;

import android.util.Log;

import com.galnomex.sos.domain.NotificationItem;
import com.galnomex.sos.domain.notification.GetNotifications;
import com.galnomex.sos.domain.notification.PostNotificationRead;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class NotificationPresenter implements NotificationContract.Presenter {
    private static final String TAG = "NotificationPresenter";

    /**
     * Cache of the last loaded list; this same list object is passed to setLoadedNotification, and
     * it is only replaced on a successful load.
     */
    private final List<NotificationItem> notificationItems = new ArrayList<>();

    private NotificationContract.View view;

    private void loadNotifications() {
        // The request still goes out without a view; only the progress bar is skipped and an error
        // logged.
        if (view != null) view.showProgressBar(true);
        else Log.e(TAG, "[loadNotifications] view is null.");
        GetNotifications useCase = new GetNotifications();
        GetNotifications.RequestValues requestValues = new GetNotifications.RequestValues();
        UseCaseHandler.getInstance().execute(useCase, requestValues, new UseCase.UseCaseCallback<GetNotifications.ResponseValues>() {
            @Override
            public void onSuccess(GetNotifications.ResponseValues response) {
                if(view == null) {
                    Log.e(TAG, "[GetNotifications.onSuccess] view is null.");
                    return;
                }
                // Clear then addAll replaces the cache, so repeated loads never duplicate entries.
                notificationItems.clear();
                notificationItems.addAll(response.notificationItems);
                view.showProgressBar(false);
                view.setLoadedNotification(notificationItems);
            }

            @Override
            public void onError(GetNotifications.ResponseValues response) {
                if(view == null) {
                    Log.e(TAG, "[GetNotifications.onError] view is null.");
                    return;
                }
                view.showProgressBar(false);
                view.showNotificationLoadingError();
            }
        });
    }

    @Override
    public void markAsRead(NotificationAdapterData data) {
        // The id comes from the wrapped NotificationItem; the cache is not consulted before the
        // request.
        final String notificationId = data.getData().itemId();
        postNotificationRead(notificationId);
    }

    private void postNotificationRead(final String notificationId) {
        PostNotificationRead.RequestValues requestValues = new PostNotificationRead.RequestValues(notificationId);
        UseCaseHandler.getInstance().execute(new PostNotificationRead(), requestValues, new UseCase.UseCaseCallback<PostNotificationRead.ResponseValues>() {
            @Override
            public void onSuccess(PostNotificationRead.ResponseValues responseValues) {
                if(view == null) {
                    Log.e(TAG, "[PostNotificationRead.onSuccess] view is null.");
                    return;
                }
                // The cached item is flagged read before the view is told of the success.
                updateNotification(notificationId);
                view.postNotificationReadSuccess(notificationId);
            }

            @Override
            public void onError(PostNotificationRead.ResponseValues response) {
                if(view == null) {
                    Log.e(TAG, "[PostNotificationRead.onError] view is null.");
                    return;
                }
                view.showNotificationPostError();
            }
        });
    }

    private void updateNotification(final String notificationId) {
        final ListIterator<NotificationItem> iterator = notificationItems.listIterator();
        NotificationItem notificationItem;
        while (iterator.hasNext()) {
            notificationItem = iterator.next();
            // Ids match ignoring case, and the break flags only the first match; for example
            // "AB12" flags a cached "ab12", while an id absent from the cache changes nothing.
            if (notificationId.equalsIgnoreCase(notificationItem.itemId())) {
                notificationItem.setIsRead(true);
                break;
            }
        }
    }

    @Override
    public void takeView(NotificationContract.View view) {
        this.view = view;
        // Every attach reloads, even when the cache already holds items.
        loadNotifications();
    }

    @Override
    public void dropView() {
        view = null;
    }
}
