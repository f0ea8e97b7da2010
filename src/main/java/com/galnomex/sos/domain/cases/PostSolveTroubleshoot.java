/*
 * Sends a product group id, serial number, state code and step index to the data layer's
 * postSolveTroubleshoot call and turns its result into a use-case callback. Callers build
 * RequestValues first and then run the use case. The flow matches case creation, except that no
 * case detail entity is sent.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

public class PostSolveTroubleshoot extends UseCase<PostSolveTroubleshoot.RequestValues, PostSolveTroubleshoot.ResponseValues> {

    public PostSolveTroubleshoot() {
    }

    @Override
    protected void executeUseCase(final PostSolveTroubleshoot.RequestValues requestValues) {

        SosApplication.get().data().postSolveTroubleshoot(requestValues.productGroupId, requestValues.serialNumber, requestValues.stateCode, requestValues.stepIndex, errorInfo -> {

            ResponseValues responseValues = new ResponseValues();
            // isSuccessful is the only switch between the two callbacks. A success response
            // carries only defaults (code 0, message null), while a failure carries the status
            // code and error message read from errorInfo.
            if (errorInfo.isSuccessful()) {
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                responseValues.code = errorInfo.httpStatusCode();
                responseValues.message = errorInfo.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private String productGroupId;
        private String serialNumber;
        private String stateCode;
        private int stepIndex;

        /**
         * No validation is done here. Null strings or a negative stepIndex are stored and later
         * passed on exactly as given.
         */
        public RequestValues(String productGroupId, String serialNumber, String stateCode, int stepIndex) {

            this.productGroupId = productGroupId;
            this.serialNumber = serialNumber;
            this.stateCode = stateCode;
            this.stepIndex = stepIndex;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {

        public int code;
        public String message;
    }
}
