package com.galnomex.sos.domain.profile;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.UserAuthItem;
import com.melvitra.support.domain.UseCase;

/**
 * Loads the account through the data layer; RequestVales carries no fields.
 */
public class GetAccount extends UseCase<GetAccount.RequestVales, GetAccount.ResponseValues> {

    @Override
    protected void executeUseCase(RequestVales requestValues) {
        SosApplication.get().data().getAccount((userAuthItem, info) -> {
            ResponseValues values = new ResponseValues();
            // Copied before the branch, so success responses carry the status code and error
            // message too.
            values.code = info.httpStatusCode();
            values.message = info.errorMessage();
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
        public UserAuthItem userAuthItem;
        public int code;
        public String message;
    }

}
