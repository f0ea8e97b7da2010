/*
 * Submits the attachments of an unfinished case by passing a case id and a folder id to
 * postUnfinishedCaseAttachments, then reports the outcome on the use case callback. The request
 * has the same shape as the one used for deleting those attachments: two final ids, case id first.
 * handleResult builds a fresh response each time. It calls onSuccess with the response empty, or
 * fills the status code and message and calls onError.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import api.StatusCallback;

public class SubmitUnfinishedCaseAttachments extends UseCase<SubmitUnfinishedCaseAttachments.SubmitUnfinishedCaseAttachmentsRequest, SubmitUnfinishedCaseAttachments.SubmitUnfinishedCaseAttachmentsResponse> {

    /*
     * Input and output values of use case
     */
    public static class SubmitUnfinishedCaseAttachmentsRequest implements UseCase.RequestValues {

        public SubmitUnfinishedCaseAttachmentsRequest(String caseId, String folderId) {
            this.caseId = caseId;
            this.folderId = folderId;
        }

        public final String caseId;
        /**
         * Read through getFolderId and sent as the second argument, after the case id.
         */
        public final String folderId;

        public static String getFolderId(SubmitUnfinishedCaseAttachmentsRequest request) {
            return request.folderId;
        }

        public static String getCaseId(SubmitUnfinishedCaseAttachmentsRequest request) {
            return request.caseId;
        }
    }

    public static class SubmitUnfinishedCaseAttachmentsResponse implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    @Override
    protected void executeUseCase(final SubmitUnfinishedCaseAttachments.SubmitUnfinishedCaseAttachmentsRequest requestValues) {

        SosApplication.getInstance().getComponent().postUnfinishedCaseAttachments(
                SubmitUnfinishedCaseAttachments.SubmitUnfinishedCaseAttachmentsRequest.getCaseId(requestValues),
                SubmitUnfinishedCaseAttachments.SubmitUnfinishedCaseAttachmentsRequest.getFolderId(requestValues),
                (result) -> {
                    handleResult(result);
                });
    }

    private void handleResult(StatusCallback.StatusResult statusResult) {
        final SubmitUnfinishedCaseAttachmentsResponse responseValue = new SubmitUnfinishedCaseAttachmentsResponse();

        if (statusResult.isSuccessful()) {
            getUseCaseCallback().onSuccess(responseValue);

        } else {
            // A failure is the only case where the response is filled; on success errorCode is 0
            // and errorMessage is null.
            responseValue.errorCode = statusResult.getStatusCode();
            responseValue.errorMessage = statusResult.getMessage();
            getUseCaseCallback().onError(responseValue);
        }
    }
}
