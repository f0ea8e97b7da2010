/*
 * Deletes the attachments of an unfinished case by passing a case id and a folder id to the
 * application component, then reports the outcome on the use case callback. The two ids travel in
 * that order, case id first, and both are final on the request. The lambda defers to
 * handleDeleteResult. That method maps a successful status to onSuccess with an empty response,
 * and any other status to onError with the code and message copied in.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import api.StatusCallback;

public class DeleteUnfinishedCaseAttachments extends UseCase<DeleteUnfinishedCaseAttachments.DeleteUnfinishedCaseAttachmentsRequest, DeleteUnfinishedCaseAttachments.DeleteUnfinishedCaseAttachmentsResponse> {

    /*
     * Input and output values of use case
     */
    public static class DeleteUnfinishedCaseAttachmentsRequest implements UseCase.RequestValues {

        public DeleteUnfinishedCaseAttachmentsRequest(String caseId, String folderId) {
            this.caseId = caseId;
            this.folderId = folderId;
        }

        public final String caseId;
        /**
         * Read by getFolderId and passed as the second argument; getCaseId supplies the first.
         */
        public final String folderId;

        public static String getFolderId(DeleteUnfinishedCaseAttachmentsRequest request) {
            return request.folderId;
        }

        public static String getCaseId(DeleteUnfinishedCaseAttachmentsRequest request) {
            return request.caseId;
        }
    }

    public static class DeleteUnfinishedCaseAttachmentsResponse implements ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    @Override
    protected void executeUseCase(final DeleteUnfinishedCaseAttachments.DeleteUnfinishedCaseAttachmentsRequest requestValues) {
        SosApplication.getInstance().getComponent().deleteUnfinishedCaseAttachments(
                DeleteUnfinishedCaseAttachments.DeleteUnfinishedCaseAttachmentsRequest.getCaseId(requestValues),
                DeleteUnfinishedCaseAttachments.DeleteUnfinishedCaseAttachmentsRequest.getFolderId(requestValues),
                (result) -> {
                    handleDeleteResult(result);
                });
    }

    /**
     * Runs once per component callback and creates a new response each time, so nothing carries
     * over between results.
     */
    private void handleDeleteResult(StatusCallback.StatusResult statusResult) {
        final DeleteUnfinishedCaseAttachments.DeleteUnfinishedCaseAttachmentsResponse responseValue = new DeleteUnfinishedCaseAttachments.DeleteUnfinishedCaseAttachmentsResponse();

        if (statusResult.isSuccessful()) {
            getUseCaseCallback().onSuccess(responseValue);

        } else {
            // On success errorCode stays 0 and errorMessage stays null.
            responseValue.errorCode = statusResult.getStatusCode();
            responseValue.errorMessage = statusResult.getMessage();
            getUseCaseCallback().onError(responseValue);
        }
    }
}
