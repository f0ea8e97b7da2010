/*
 * Asks the application component to close the case with the given id and maps the returned status
 * onto the use case callback. The lambda forwards the status to handleCloseResult. That method
 * builds a new response each time and calls onSuccess with it empty, or onError with the status
 * code and message copied in.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import api.StatusCallback;

public class CloseCase extends UseCase<CloseCase.CloseCaseRequest, CloseCase.CloseCaseResponse> {

    /*
     * Input and output values of use case
     */
    public static class CloseCaseRequest implements UseCase.RequestValues {

        public CloseCaseRequest(String caseId) {
            this.caseId = caseId;
        }

        /**
         * Public and mutable, so the value read at execution time is the one passed to
         * postCaseClose.
         */
        public String caseId;

        public static String getCaseId(CloseCaseRequest request) {
            return request.caseId;
        }
    }

    public static class CloseCaseResponse implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    @Override
    protected void executeUseCase(final CloseCaseRequest requestValues) {
        SosApplication.getInstance().getComponent().postCaseClose(
                CloseCase.CloseCaseRequest.getCaseId(requestValues),
                (result) -> {
                    handleCloseResult(result);
                });
    }

    private void handleCloseResult(StatusCallback.StatusResult statusResult) {
        final CloseCase.CloseCaseResponse responseValue = new CloseCase.CloseCaseResponse();

        if (statusResult.isSuccessful()) {
            getUseCaseCallback().onSuccess(responseValue);

        } else {
            // These are the only values a failure response carries; a success response keeps 0 and
            // null.
            responseValue.errorCode = statusResult.getStatusCode();
            responseValue.errorMessage = statusResult.getMessage();
            getUseCaseCallback().onError(responseValue);
        }
    }
}
