/*
 * Removes a saved unfinished case, identified by id, through the application component and reports
 * the outcome on the use case callback. executeUseCase only forwards the id and a lambda.
 * handleDeleteResult runs when the component reports back; it builds a new response that stays
 * empty on success and receives the status code and message on failure.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import api.StatusCallback;

public class DeleteUnfinishedCase extends UseCase<DeleteUnfinishedCase.DeleteUnfinishedCaseRequest, DeleteUnfinishedCase.DeleteUnfinishedCaseResponse> {

    /*
     * Input and output values of use case
     */
    public static class DeleteUnfinishedCaseRequest implements RequestValues {

        public DeleteUnfinishedCaseRequest(String caseId) {
            this.caseId = caseId;
        }

        /**
         * Final, unlike the id in several other request classes here, so the id is fixed once the
         * request is built.
         */
        public final String caseId;

        public static String getCaseId(DeleteUnfinishedCaseRequest request) {
            return request.caseId;
        }
    }

    public static class DeleteUnfinishedCaseResponse implements ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    @Override
    protected void executeUseCase(final DeleteUnfinishedCase.DeleteUnfinishedCaseRequest requestValues) {
        SosApplication.getInstance().getComponent().deleteUnfinishedCase(
                DeleteUnfinishedCaseRequest.getCaseId(requestValues),
                (result) -> {
                    handleDeleteResult(result);
                });
    }

    private void handleDeleteResult(StatusCallback.StatusResult statusResult) {
        final DeleteUnfinishedCase.DeleteUnfinishedCaseResponse responseValue = new DeleteUnfinishedCase.DeleteUnfinishedCaseResponse();

        if (statusResult.isSuccessful()) {
            getUseCaseCallback().onSuccess(responseValue);

        } else {
            // A failure is the only case where the response carries anything.
            responseValue.errorCode = statusResult.getStatusCode();
            responseValue.errorMessage = statusResult.getMessage();
            getUseCaseCallback().onError(responseValue);
        }
    }
}
