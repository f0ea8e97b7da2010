/*
 * Loads notifications into a cached list and marks single notifications as read, reporting each
 * result to the attached view. Attaching a view with takeView starts a load. markNotificationRead
 * goes through postNotificationRead, and on success setNotificationRead updates the cached list
 * before the view is told. Every callback checks the view first, because dropView may have cleared
 * it by the time a result arrives.
 */
package app.notification;

import android.util.Log;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import model.Notification;

import usecase.GetNotificationsUseCase;
import usecase.PostNotificationReadUseCase;

public class NotificationPresenterImpl implements NotificationPresenter {

    public NotificationView view;
    /**
     * The view receives this same list instance, so read flags set later change what it was given.
     */
    public final List<Notification> notifications = new ArrayList<>();

    @Override
    public void takeView(NotificationView view) {
        this.view = view;
        // Every attach triggers a fresh load, even if notifications were already cached.
        loadNotifications();
    }

    @Override
    public void dropView() {
        // Pending callbacks then only log and skip their view updates.
        view = null;
    }

    @Override
    public void markNotificationRead(NotificationHolder interactedNotificationHolder) {
        Notification notification = interactedNotificationHolder.getNotification();
        postNotificationRead(notification.getId());
    }

    /**
     * The use case still runs when there is no view; only the loading indicator is skipped.
     */
    public final void loadNotifications(){
        if(view != null) {
            view.setLoading(true);
        }
        else{
            Log.e("NotificationPresenter","[loadNotifications] view is null.");
        }

        UseCaseHandler.getInstance().execute(new GetNotificationsUseCase(),
                new GetNotificationsUseCase.GetNotificationsRequest(),
                new UseCase.UseCaseCallback<GetNotificationsUseCase.GetNotificationsResponse>(){

                    @Override
                    public void onSuccess(GetNotificationsUseCase.GetNotificationsResponse response){
                        // With no view the response is discarded, so the cached list keeps its old
                        // contents.
                        if(view == null){
                            Log.e("NotificationPresenter","[GetNotifications.onSuccess] view is null.");
                            return;
                        }
                        // Clearing before adding replaces the contents, so repeated loads do not
                        // duplicate entries.
                        notifications.clear();
                        notifications.addAll(response.notifications);
                        view.setLoading(false);
                        view.showNotifications(notifications);
                    }

                    @Override
                    public void onError(GetNotificationsUseCase.GetNotificationsResponse response) {
                        if(view == null){
                            Log.e("NotificationPresenter","[GetNotifications.onError] view is null.");
                            return;
                        }
                        // On error the cached list is left as it was.
                        view.setLoading(false);
                        view.showLoadError();
                    }
                });
    }

    public final void postNotificationRead(String id){
        PostNotificationReadUseCase.PostNotificationReadRequest postRequest =
                new PostNotificationReadUseCase.PostNotificationReadRequest(id);

        UseCaseHandler.getInstance().execute(new PostNotificationReadUseCase(),
                postRequest,
                new UseCase.UseCaseCallback<PostNotificationReadUseCase.PostNotificationReadResponse>(){
                    @Override
                    public void onSuccess(PostNotificationReadUseCase.PostNotificationReadResponse response){
                        // A success that arrives with no view also leaves the cached read flag
                        // unset.
                        if(view == null){
                            Log.e("NotificationPresenter","[PostNotificationRead.onSuccess] view is null.");
                            return;
                        }
                        // The model is updated before the view is notified, so a view that rereads
                        // the list sees the read flag.
                        setNotificationRead(id);
                        view.showNotificationRead(id);
                    }

                    @Override
                    public void onError(PostNotificationReadUseCase.PostNotificationReadResponse response) {
                        if(view == null){
                            Log.e("NotificationPresenter","[PostNotificationRead.onError] view is null.");
                            return;
                        }
                        view.showReadError();
                    }
                }
        );
    }

    /**
     * Sets the read flag on the first cached notification whose id matches, ignoring case; for
     * example, "ab" matches "AB". If nothing matches, nothing changes. The id must be non-null,
     * but a notification with a null id simply does not match.
     */
    public final void setNotificationRead(String id){
        ListIterator<Notification> it = notifications.listIterator();
        while(it.hasNext()){
            Notification notification = it.next();
            if(id.equalsIgnoreCase(notification.getId())){
                notification.setRead(true);
                break;
            }
        }
    }
}
