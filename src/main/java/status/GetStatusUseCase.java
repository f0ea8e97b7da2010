/*
 * Passes the app component's unread-count answer on to the use case callback. The component
 * replies through a lambda, which builds a fresh response and reports either success with the
 * count or an error with the status code and message.
 */
package status;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import model.NotificationCount;

/**
 * Fetches the unread notification count (the profile's status badge); the request carries no
 * fields, so requestValues is never read.
 */
public class GetStatusUseCase extends UseCase<GetStatusUseCase.GetStatusRequest, GetStatusUseCase.GetStatusResponse> {

    @Override
    protected void executeUseCase(GetStatusRequest requestValues) {

        SosApplication.getInstance().getComponent().getNotificationUnreadCount((notificationCount, info) -> {

            GetStatusResponse values = new GetStatusResponse();

            // The component's status info picks the branch; the received count is used only when
            // the call succeeded.
            if (info.isSuccessful()) {
                values.status = notificationCount;
                getUseCaseCallback().onSuccess(values);
            } else {
                // status stays null on error.
                values.code = info.getStatusCode();
                values.message = info.getMessage();
                getUseCaseCallback().onError(values);
            }
        });
    }

    public static class GetStatusRequest implements UseCase.RequestValues {
    }

    public static class GetStatusResponse implements UseCase.ResponseValues {
        public NotificationCount status;
        /**
         * Filled only by the error branch; a successful response keeps 0 and null here.
         */
        public int code;
        public String message;
    }

}
