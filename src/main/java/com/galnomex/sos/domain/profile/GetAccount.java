/*
 * Loads the current account from the application component and reports it to the use case
 * callback; the request type carries no data.
 */
package com.galnomex.sos.domain.profile;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import model.Account;

public class GetAccount extends UseCase<GetAccount.RequestVales, GetAccount.ResponseValues> {

    @Override
    protected void executeUseCase(RequestVales requestValues) {
        SosApplication.getInstance().getComponent().getAccount((userAuthItem, info) -> {
            ResponseValues values = new ResponseValues();
            // Status code and message are copied before the branch, so listeners receive them on
            // success too. On error, userAuthItem is left null.
            values.code = info.getStatusCode();
            values.message = info.getMessage();
            if (info.isSuccessful()) {
                values.userAuthItem = userAuthItem;
                getUseCaseCallback().onSuccess(values);
            } else {
                getUseCaseCallback().onError(values);
            }
        });
    }

    public static final class RequestVales implements UseCase.RequestValues {}
    public static final class ResponseValues implements UseCase.ResponseValues {
        public Account userAuthItem;
        public int code;
        public String message;
    }

}
