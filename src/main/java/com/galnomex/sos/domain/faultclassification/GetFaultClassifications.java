/*
 * Loads fault classification items through the application's data source and reports the outcome
 * to the use case callback. The data call answers through a lambda with the items and loading
 * information. On success the items are copied into a new ResponseValues that goes to onSuccess.
 * Otherwise the HTTP status code and error message are stored in it and it goes to onError.
 * RequestValues carries no parameters.
 */
package com.galnomex.sos.domain.faultclassification;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.FaultClassificationItem;
import com.melvitra.support.domain.UseCase;

import java.util.ArrayList;
import java.util.List;

public class GetFaultClassifications extends UseCase<GetFaultClassifications.RequestValues, GetFaultClassifications.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        SosApplication.get().data().getFaultClassifications((faultClassificationItems, listLoadingInformation) -> {
            ResponseValues responseValues = new ResponseValues();

            if (listLoadingInformation.isSuccessful()) {
                // addAll copies the elements into the response's own list, so later changes to the
                // list the data source supplied do not touch it.
                responseValues.faultClassificationItems.addAll(faultClassificationItems);
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                responseValues.code = listLoadingInformation.httpStatusCode();
                responseValues.message = listLoadingInformation.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

    }

    public static class ResponseValues implements UseCase.ResponseValues {

        /**
         * The list is final and starts empty, so an error response still carries a non-null, empty
         * list.
         */
        public final List<FaultClassificationItem> faultClassificationItems = new ArrayList<>();

        public int code;

        public String message;
    }
}
