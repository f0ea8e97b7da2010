/*
 * Fetches one notification by its id through the application component and hands the result to the
 * use case callback. A RequestValues carries the id. The component calls back with the
 * notification and a status object, and a new ResponseValues then gets either the notification or
 * the status code and message.
 */
package com.galnomex.sos.domain.notification;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import model.Notification;

public class GetNotificationDetail extends UseCase<GetNotificationDetail.RequestValues, GetNotificationDetail.ResponseValues> {

    @Override
    protected void executeUseCase(GetNotificationDetail.RequestValues requestValues) {

        SosApplication.getInstance().getComponent().getNotificationDetail(requestValues.notificationId, (notification, info) -> {

            ResponseValues values = new ResponseValues();

            if (info.isSuccessful()) {
                values.notification = notification;
                getUseCaseCallback().onSuccess(values);
            } else {
                values.code = info.getStatusCode();
                values.message = info.getMessage();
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
     * The code and message fields are set only on the error path, and notification only on
     * success.
     */
    public static class ResponseValues implements UseCase.ResponseValues {
        public Notification notification;
        public int code;
        public String message;
    }

}
