/*
 * Fetches and shows the detail of a single notification. The id stored by loadNotification(String)
 * is used by the private loadNotification() on attach, unless a notification from an earlier fetch
 * is still held, in which case takeView shows that one without a request. A successful response is
 * cached and shown, an error shows the view's error state, and responses arriving with no view are
 * logged and dropped.
 */
package notificationdetail;

import android.util.Log;

import com.galnomex.sos.domain.notification.GetNotificationDetail;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import model.Notification;

public class NotificationDetailPresenterImpl implements NotificationDetailPresenter {

    private static final String TAG = "NotificationDetailPresenter";

    private NotificationDetailView view;

    /**
     * Both fields are cleared on dropView, so loadNotification(id) must run again before every takeView.
     */
    private String notificationId;
    private Notification notification;

    @Override
    public void loadNotification(String notificationId) {
        this.notificationId = notificationId;
    }

    private void loadNotification() {
        if (notificationId == null) {
            Log.d(TAG, "[loadNotification] notification id is null.");
            return;
        }
        // The request is made even without a view; only the progress display depends on it.
        if (view != null) view.showProgress(true);
        GetNotificationDetail.RequestValues requestValues = new GetNotificationDetail.RequestValues(notificationId);
        UseCaseHandler.getInstance().execute(new GetNotificationDetail(), requestValues, new UseCase.UseCaseCallback<GetNotificationDetail.ResponseValues>() {
            @Override
            public void onSuccess(GetNotificationDetail.ResponseValues response) {
                if(view == null) {
                    Log.d(TAG, "[GetNotificationDetail.onSuccess] view is null.");
                    return;
                }
                // Kept so that a repeated takeView with no dropView in between shows it without
                // another request.
                notification = response.notification;
                view.showProgress(false);
                view.showNotification(notification);
            }

            @Override
            public void onError(GetNotificationDetail.ResponseValues response) {
                if(view == null) {
                    Log.d(TAG, "[GetNotificationDetail.onError] view is null.");
                    return;
                }
                view.showProgress(false);
                view.showError();
            }
        });
    }

    @Override
    public void takeView(NotificationDetailView view) {
        this.view = view;
        if (notification != null) view.showNotification(notification);
        else loadNotification();
    }

    @Override
    public void dropView() {
        view = null;
        notificationId = null;
        notification = null;
    }
}
