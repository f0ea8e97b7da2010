/*
 * Submits a draft case, a CaseCreateMultiSNEntity, through the application component and reports
 * the status on the use case callback. The draft sits in a final field and is handed on as the
 * same reference. handleSubmitResult runs from the component's lambda and builds a new response
 * for each result. As in SaveUnfinishedCase, it puts the status message into errorMessage on
 * success as well as on failure.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import api.StatusCallback;

import app.caseentity.CaseCreateMultiSNEntity;

/**
* Use case for submitting a case.
*/
public class SubmitCase extends UseCase<SubmitCase.SubmitCaseRequest, SubmitCase.SubmitCaseResponse> {

    /*
     * Input and output values of use case
     */
    public static class SubmitCaseRequest implements UseCase.RequestValues {

        public SubmitCaseRequest(CaseCreateMultiSNEntity draft) {
            this.draft = draft;
        }

        public final CaseCreateMultiSNEntity draft;

        public static CaseCreateMultiSNEntity getDraft(SubmitCaseRequest request) {
            return request.draft;
        }
    }

    public static class SubmitCaseResponse implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    @Override
    protected void executeUseCase(final SubmitCase.SubmitCaseRequest requestValues) {

        SosApplication.getInstance().getComponent().postCaseMultiSNSupport(
                SubmitCase.SubmitCaseRequest.getDraft(requestValues),
                (result) -> {
                    handleSubmitResult(result);
                });
    }

    private void handleSubmitResult(StatusCallback.StatusResult statusResult) {
        final SubmitCaseResponse responseValue = new SubmitCaseResponse();

        if (statusResult.isSuccessful()) {
            // errorCode stays 0 on this branch; only the message is kept for the caller of
            // onSuccess.
            responseValue.errorMessage = statusResult.getMessage();
            getUseCaseCallback().onSuccess(responseValue);

        } else {
            responseValue.errorCode = statusResult.getStatusCode();
            responseValue.errorMessage = statusResult.getMessage();
            getUseCaseCallback().onError(responseValue);
        }
    }
}
