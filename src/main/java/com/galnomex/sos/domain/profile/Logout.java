/*
 * Ends the session by passing the stored refresh token to the application component's logout call
 * and forwarding its outcome to the use case callback.
 */
package com.galnomex.sos.domain.profile;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import app.feature.flags.SosPreferences;

public class Logout extends UseCase<Logout.RequestValues, Logout.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        SosApplication.getInstance().getComponent().logout(SosPreferences.Companion.getRefreshToken(), info -> {
            ResponseValues values = new ResponseValues();
            // Code and message are both filled before branching, so success and error listeners
            // get the same fields, with no other payload.
            values.responseCode = info.getStatusCode();
            values.errorMessage = info.getMessage();
            if (info.isSuccessful()) {
                getUseCaseCallback().onSuccess(values);
            } else {
                getUseCaseCallback().onError(values);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues { }
    public static final class ResponseValues implements UseCase.ResponseValues {
        public int responseCode;
        public String errorMessage;
    }

}
