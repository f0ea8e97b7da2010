/*
 * Fetches the notification list through the app component and hands it to the use case callback.
 * On success the received notifications are copied into the response's list. On error the list is
 * left empty and the status code and message are filled instead.
 */
package usecase;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import java.util.ArrayList;
import java.util.List;

import model.Notification;

public class GetNotificationsUseCase extends UseCase<GetNotificationsUseCase.GetNotificationsRequest, GetNotificationsUseCase.GetNotificationsResponse> {

    @Override
    protected void executeUseCase(GetNotificationsRequest requestValues) {

        SosApplication.getInstance().getComponent().getNotifications((notifications, info) -> {

            GetNotificationsResponse values = new GetNotificationsResponse();

            if (info.isSuccessful()) {
                // addAll copies the elements into the response's own list rather than handing on
                // the component's list object.
                values.notifications.addAll(notifications);
                getUseCaseCallback().onSuccess(values);
            } else {
                values.code = info.getStatusCode();
                values.message = info.getMessage();
                getUseCaseCallback().onError(values);
            }
        });
    }

    public static class GetNotificationsRequest implements UseCase.RequestValues {
    }

    public static class GetNotificationsResponse implements UseCase.ResponseValues {
        /**
         * Created empty and final, so an error response carries an empty list, not null.
         */
        public final List<Notification> notifications = new ArrayList<>();
        public int code;
        public String message;
    }

}
