/*
 * Requests a push access token through the application's data source and hands the outcome to the
 * use case callback. The response object is built inside the asynchronous callback. On success it
 * carries the returned TokenItem to onSuccess. On failure it carries the HTTP status code and
 * error message to onError. RequestValues is an empty marker.
 */
package com.galnomex.sos.domain.login;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.TokenItem;
import com.melvitra.support.domain.UseCase;

public class GetPushAccessToken extends UseCase<GetPushAccessToken.RequestValues,
        GetPushAccessToken.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        SosApplication.get().data().getPushAccessToken((tokenItem, detailLoadingInformation) -> {
            GetPushAccessToken.ResponseValues responseValues = new GetPushAccessToken.ResponseValues();

            if (detailLoadingInformation.isSuccessful()) {
                responseValues.tokenItem = tokenItem;
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                responseValues.errorCode = detailLoadingInformation.httpStatusCode();
                responseValues.errorMessage = detailLoadingInformation.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

    }

    public static final class ResponseValues implements UseCase.ResponseValues {

        /**
         * This is set only on success and stays null in an error response.
         */
        public TokenItem tokenItem;

        /**
         * This and errorMessage are filled only on failure. On success they keep the defaults, 0
         * and null.
         */
        public int errorCode;

        public String errorMessage;
    }
}
