/*
 * Saves a draft case, a CaseCreateMultiSNEntity, as unfinished through the application component
 * and reports the status on the use case callback. handleSaveResult runs from the component's
 * lambda and builds a fresh response for each result. Unlike most of the status-based use cases
 * here, the success response also carries the status message in errorMessage, while errorCode
 * stays 0.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import api.StatusCallback;

import app.caseentity.CaseCreateMultiSNEntity;

/**
* Use case for saving an unfinished case.
*/
public class SaveUnfinishedCase extends UseCase<SaveUnfinishedCase.SaveUnfinishedCaseRequest, SaveUnfinishedCase.SaveUnfinishedCaseResponse> {

    /*
     * Input and output values of use case
     */
    public static class SaveUnfinishedCaseRequest implements UseCase.RequestValues {

        public SaveUnfinishedCaseRequest(CaseCreateMultiSNEntity draft) {
            this.draft = draft;
        }

        /**
         * Public and not final, so the draft sent is whatever the field holds when the use case
         * runs.
         */
        public CaseCreateMultiSNEntity draft;

        public static CaseCreateMultiSNEntity getDraft(SaveUnfinishedCaseRequest request) {
            return request.draft;
        }
    }

    public static class SaveUnfinishedCaseResponse implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    @Override
    protected void executeUseCase(final SaveUnfinishedCaseRequest requestValues) {

        SosApplication.getInstance().getComponent().postSaveUnfinishedCaseMultiSNSupport(
                SaveUnfinishedCaseRequest.getDraft(requestValues),
                (result) -> {
                    handleSaveResult(result);
                });
    }

    private void handleSaveResult(StatusCallback.StatusResult statusResult) {
        final SaveUnfinishedCaseResponse responseValue = new SaveUnfinishedCaseResponse();

        if (statusResult.isSuccessful()) {
            // Callers that need the message text returned with a successful save read it from
            // errorMessage despite the field name.
            responseValue.errorMessage = statusResult.getMessage();
            getUseCaseCallback().onSuccess(responseValue);

        } else {
            responseValue.errorCode = statusResult.getStatusCode();
            responseValue.errorMessage = statusResult.getMessage();
            getUseCaseCallback().onError(responseValue);
        }
    }
}
