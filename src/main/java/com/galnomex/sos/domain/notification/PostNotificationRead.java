package com.galnomex.sos.domain.notification;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

/**
 * Marks one notification as read; there is no payload, so the onSuccess call alone signals
 * success.
 */
public class PostNotificationRead extends UseCase<PostNotificationRead.RequestValues, PostNotificationRead.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        SosApplication.get().data().postNotificationRead(requestValues.notificationId, info -> {

            ResponseValues values = new ResponseValues();

            if (info.isSuccessful()) {
                // On success the response carries code 0 and a null message.
                getUseCaseCallback().onSuccess(values);
            } else {
                values.code = info.httpStatusCode();
                values.message = info.errorMessage();
                getUseCaseCallback().onError(values);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {
        private String notificationId;

        public RequestValues(String notificationId) {
            this.notificationId = notificationId;
        }
    }

    /**
     * code and message are only filled when onError is called.
     */
    public static class ResponseValues implements UseCase.ResponseValues {
        public int code;
        public String message;
    }

}
