/*
 * Downloads one attachment of a case, identified by case id, attachment id and file name, and
 * returns it as a java.io.File in the use case response. Unlike the status-based use cases beside
 * it, it passes an anonymous CaseApi.DownloadCallback whose two methods map straight onto onError
 * and onSuccess. One response object is created before the call and shared by both methods of that
 * callback.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import app.api.CaseApi;

public class GetCaseDetailAttachment extends UseCase<GetCaseDetailAttachment.GetCaseDetailAttachmentRequest, GetCaseDetailAttachment.GetCaseDetailAttachmentResponse> {

    public static class GetCaseDetailAttachmentRequest implements UseCase.RequestValues {
        public GetCaseDetailAttachmentRequest(String caseId, String attachmentId, String fileName) {
            this.caseId = caseId;
            this.attachmentId = attachmentId;
            this.fileName = fileName;
        }

        /**
         * Passed to getCaseDetailAttachment in the order case id, attachment id, file name.
         */
        public String caseId;
        public String attachmentId;
        public String fileName;

        public static String getFileName(GetCaseDetailAttachmentRequest request) {
            return request.fileName;
        }

        public static String getCaseId(GetCaseDetailAttachmentRequest request) {
            return request.caseId;
        }

        public static String getAttachmentId(GetCaseDetailAttachmentRequest request) {
            return request.attachmentId;
        }
    }

    public static class GetCaseDetailAttachmentResponse implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
        public java.io.File file;
    }

    @Override
    protected void executeUseCase(final GetCaseDetailAttachmentRequest requestValues) {

        final GetCaseDetailAttachment.GetCaseDetailAttachmentResponse responseValue = new GetCaseDetailAttachment.GetCaseDetailAttachmentResponse();
        SosApplication.getInstance().getComponent().getCaseDetailAttachment(
                GetCaseDetailAttachmentRequest.getCaseId(requestValues),
                GetCaseDetailAttachmentRequest.getAttachmentId(requestValues),
                GetCaseDetailAttachmentRequest.getFileName(requestValues),
                new CaseApi.DownloadCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // On failure, file stays null and only the code and message given by the
                        // download callback are set.
                        responseValue.errorCode = errorCode;
                        responseValue.errorMessage = errorMessage;
                        getUseCaseCallback().onError(responseValue);
                    }

                    @Override
                    public void onFileReceived(java.io.File file, int statusCode, String statusMessage) {
                        // The status code and message that arrive with the file are not copied, so
                        // a success response has errorCode 0 and errorMessage null.
                        responseValue.file = file;
                        getUseCaseCallback().onSuccess(responseValue);
                    }
                });
    }
}
