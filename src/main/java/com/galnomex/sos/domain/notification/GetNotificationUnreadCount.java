package com.galnomex.sos.domain.notification;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.NotificationCountItem;
import com.melvitra.support.domain.UseCase;

/**
 * Fetches the unread notification count; the request carries no fields, so requestValues is never
 * read.
 */
public class GetNotificationUnreadCount extends UseCase<GetNotificationUnreadCount.RequestValues, GetNotificationUnreadCount.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        SosApplication.get().data().getNotificationUnreadCount((notificationCount, info) -> {

            ResponseValues values = new ResponseValues();

            if (info.isSuccessful()) {
                // The count item is handed on as received; code and message stay at their
                // defaults.
                values.notificationCount = notificationCount;
                getUseCaseCallback().onSuccess(values);
            } else {
                // notificationCount stays null on error.
                values.code = info.httpStatusCode();
                values.message = info.errorMessage();
                getUseCaseCallback().onError(values);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public NotificationCountItem notificationCount;
        public int code;
        public String message;
    }

}
