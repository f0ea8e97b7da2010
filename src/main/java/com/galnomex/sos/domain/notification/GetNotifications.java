package com.galnomex.sos.domain.notification;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.NotificationItem;
import com.melvitra.support.domain.UseCase;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the notification list and reports one success or error per data-layer reply.
 */
public class GetNotifications extends UseCase<GetNotifications.RequestValues, GetNotifications.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        SosApplication.get().data().getNotifications((notifications, info) -> {

            ResponseValues values = new ResponseValues();

            if (info.isSuccessful()) {
                // Copies into the list owned by the response; addAll throws NullPointerException
                // if success comes with a null list.
                values.notificationItems.addAll(notifications);
                getUseCaseCallback().onSuccess(values);
            } else {
                values.code = info.httpStatusCode();
                values.message = info.errorMessage();
                getUseCaseCallback().onError(values);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        /**
         * Final and created up front, so never null: it is empty on error.
         */
        public final List<NotificationItem> notificationItems = new ArrayList<>();
        public int code;
        public String message;
    }

}
