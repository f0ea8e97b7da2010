/*
 * Marks one notification as read on the server through the app component, passing the request's
 * notification id, and reports the outcome to the use case callback. Success carries an empty
 * response; an error carries the status code and message.
 */
package usecase;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

public class PostNotificationReadUseCase extends UseCase<PostNotificationReadUseCase.PostNotificationReadRequest, PostNotificationReadUseCase.PostNotificationReadResponse> {

    @Override
    protected void executeUseCase(PostNotificationReadRequest requestValues) {

        // The component's callback gets only the status info, no body, so nothing but success or
        // failure is read from it.
        SosApplication.getInstance().getComponent().postNotificationRead(requestValues.notificationId, info -> {

            PostNotificationReadResponse values = new PostNotificationReadResponse();

            if (info.isSuccessful()) {
                getUseCaseCallback().onSuccess(values);
            } else {
                values.code = info.getStatusCode();
                values.message = info.getMessage();
                getUseCaseCallback().onError(values);
            }
        });
    }

    public static class PostNotificationReadRequest implements UseCase.RequestValues {
        /**
         * Private but still read by the enclosing use case, as Java allows for nested classes; it
         * is set only by the constructor.
         */
        private String notificationId;

        public PostNotificationReadRequest(String notificationId) {
            this.notificationId = notificationId;
        }
    }

    public static class PostNotificationReadResponse implements UseCase.ResponseValues {
        /**
         * Both stay 0 and null on success.
         */
        public int code;
        public String message;
    }

}
