/*
 * Sends a username and password to the application component's login call and reports the result
 * through the use case callback. RequestValues holds the credentials, which executeUseCase reads
 * directly. On success the returned AuthResponse goes into ResponseValues and is passed to
 * onSuccess. On failure the status code and message fill errorCode and errorMessage instead, and
 * the response goes to onError.
 */
package com.galnomex.sos.domain.login;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import model.AuthResponse;

public class Login extends UseCase<Login.RequestValues, Login.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        SosApplication.getInstance().getComponent().login(requestValues.username, requestValues.password,
                (tokenItem, detailLoadingInformation) -> {
                    ResponseValues responseValues = new ResponseValues();

                    if (detailLoadingInformation.isSuccessful()) {
                        responseValues.tokenItem = tokenItem;
                        getUseCaseCallback().onSuccess(responseValues);
                    } else {
                        responseValues.errorCode = detailLoadingInformation.getStatusCode();
                        responseValues.errorMessage = detailLoadingInformation.getMessage();
                        getUseCaseCallback().onError(responseValues);
                    }
                });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        /**
         * The fields are private, but the enclosing Login class can still read them and pass both
         * straight to login.
         */
        private final String username;

        private final String password;

        public RequestValues(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValues {

        /**
         * This holds the AuthResponse from login and is assigned only on success, so it is null in
         * an error response.
         */
        public AuthResponse tokenItem;

        /**
         * This and errorMessage are assigned only on failure. On success they keep the defaults, 0
         * and null.
         */
        public int errorCode;

        public String errorMessage;
    }
}
