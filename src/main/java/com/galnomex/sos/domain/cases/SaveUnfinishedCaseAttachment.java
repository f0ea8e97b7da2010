/*
 * Uploads one multipart attachment for an unfinished case through the application component and
 * reports the status on the use case callback. The request carries the case id and the
 * MultipartBody.Part, both public and mutable. executeUseCase passes them in that order, followed
 * by a lambda. handleSaveResult then builds a new response, leaving it empty for onSuccess or
 * filling in the status code and message for onError.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import api.StatusCallback;

import okhttp3.MultipartBody;

public class SaveUnfinishedCaseAttachment extends UseCase<SaveUnfinishedCaseAttachment.SaveUnfinishedCaseAttachmentRequest, SaveUnfinishedCaseAttachment.SaveUnfinishedCaseAttachmentResponse> {

    /*
     * Input and output values of use case
     */
    public static class SaveUnfinishedCaseAttachmentRequest implements UseCase.RequestValues {

        public SaveUnfinishedCaseAttachmentRequest(String caseId, MultipartBody.Part attachment) {
            this.caseId = caseId;
            this.attachment = attachment;
        }

        public String caseId;
        /**
         * The part is handed on exactly as the caller built it; this class neither reads nor
         * changes its body or headers.
         */
        public MultipartBody.Part attachment;

        public static String getCaseId(SaveUnfinishedCaseAttachmentRequest request) {
            return request.caseId;
        }

        public static MultipartBody.Part getAttachment(SaveUnfinishedCaseAttachmentRequest request) {
            return request.attachment;
        }
    }

    public static class SaveUnfinishedCaseAttachmentResponse implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    @Override
    protected void executeUseCase(final SaveUnfinishedCaseAttachment.SaveUnfinishedCaseAttachmentRequest requestValues) {

        SosApplication.getInstance().getComponent().postSaveUnfinishedCaseAttachment(
                SaveUnfinishedCaseAttachment.SaveUnfinishedCaseAttachmentRequest.getCaseId(requestValues),
                SaveUnfinishedCaseAttachment.SaveUnfinishedCaseAttachmentRequest.getAttachment(requestValues),
                (result) -> {
                    handleSaveResult(result);
                });
    }

    private void handleSaveResult(StatusCallback.StatusResult statusResult) {
        final SaveUnfinishedCaseAttachmentResponse responseValue = new SaveUnfinishedCaseAttachmentResponse();

        if (statusResult.isSuccessful()) {
            getUseCaseCallback().onSuccess(responseValue);

        } else {
            // Only these two values describe a failure; success responses keep 0 and null.
            responseValue.errorCode = statusResult.getStatusCode();
            responseValue.errorMessage = statusResult.getMessage();
            getUseCaseCallback().onError(responseValue);
        }
    }
}
