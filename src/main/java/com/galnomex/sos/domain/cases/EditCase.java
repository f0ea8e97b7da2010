/*
 * Sends an edited CaseFullMultiSNEntity to the application component and turns the returned status
 * into a use case callback. The request holds the entity in a final field, and that same reference
 * is handed on. handleEditResult is called from the component's lambda and builds a fresh
 * response. It calls onSuccess with nothing set, or onError with the status code and message.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import api.StatusCallback;

import app.caseentity.CaseFullMultiSNEntity;

/**
* Use case for editing an existing case.
*/
public class EditCase extends UseCase<EditCase.EditCaseRequest, EditCase.EditCaseResponse> {

    /*
     * Input and output values of use case
     */
    public static class EditCaseRequest implements UseCase.RequestValues {

        public EditCaseRequest(CaseFullMultiSNEntity caseDetail) {
            this.caseDetail = caseDetail;
        }

        public final CaseFullMultiSNEntity caseDetail;

        public static CaseFullMultiSNEntity getCaseDetail(EditCaseRequest request) {
            return request.caseDetail;
        }
    }

    public static class EditCaseResponse implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    @Override
    protected void executeUseCase(final EditCaseRequest requestValues) {

        SosApplication.getInstance().getComponent().editCaseMultiSNSupport(
                EditCaseRequest.getCaseDetail(requestValues),
                (result) -> {
                    handleEditResult(result);
                });
    }

    private void handleEditResult(StatusCallback.StatusResult statusResult) {
        final EditCaseResponse responseValue = new EditCaseResponse();

        if (statusResult.isSuccessful()) {
            getUseCaseCallback().onSuccess(responseValue);

        } else {
            // Only failures fill these fields; a success response keeps errorCode 0 and
            // errorMessage null.
            responseValue.errorCode = statusResult.getStatusCode();
            responseValue.errorMessage = statusResult.getMessage();
            getUseCaseCallback().onError(responseValue);
        }
    }
}
