/*
 * Closes a support case by handing its id to the application's data layer and turning the reported
 * outcome into the use case's success or error callback. The lambda passed to the data layer is
 * the only place a result is reported.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

public class PostCaseClose extends UseCase<PostCaseClose.RequestValues, PostCaseClose.ResponseValues> {

    public PostCaseClose() {}

    @Override
    protected void executeUseCase(final PostCaseClose.RequestValues requestValues) {

        SosApplication.get().data().postCaseClose(requestValues.caseId, errorInfo -> {

            ResponseValues responseValues = new ResponseValues();
            // On success the response keeps Java defaults, code 0 and message null; only the
            // failure branch fills them from errorInfo.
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

        private String caseId;

        public RequestValues(String id) { this.caseId = id; }
    }

    public static class ResponseValues implements UseCase.ResponseValues {

        public int code;
        public String message;
    }
}
