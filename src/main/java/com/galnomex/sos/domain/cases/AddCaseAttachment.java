/*
 * Uploads one multipart attachment for the case with the given id and reports the outcome through
 * the use case callback. executeUseCase hands the case id and the part to the application
 * component together with a lambda. When the component calls back, handleAttachResult turns the
 * status into a fresh response and picks onSuccess or onError. A successful response carries no
 * data, so errorCode stays 0 and errorMessage stays null.
 */
package com.galnomex.sos.domain.cases;

import api.StatusCallback;
import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import okhttp3.MultipartBody;

/**
* Use case for adding an attachment to an existing case.
*/
public class AddCaseAttachment extends UseCase<AddCaseAttachment.AddCaseAttachmentRequest, AddCaseAttachment.AddCaseAttachmentResponse> {

    /*
     * Input and output values of use case
     */
    public static class AddCaseAttachmentRequest implements UseCase.RequestValues {

        public AddCaseAttachmentRequest(String caseId, MultipartBody.Part attachment) {
            this.caseId = caseId;
            this.attachment = attachment;
        }

        /**
         * Both fields are public and not final, so a change made after construction is what gets
         * sent when the use case runs.
         */
        public String caseId;
        public MultipartBody.Part attachment;

        public static String getCaseId(AddCaseAttachmentRequest request) {
            return request.caseId;
        }

        public static MultipartBody.Part getAttachment(AddCaseAttachmentRequest request) {
            return request.attachment;
        }
    }

    public static class AddCaseAttachmentResponse implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    @Override
    protected void executeUseCase(final AddCaseAttachment.AddCaseAttachmentRequest requestValues) {

        SosApplication.getInstance().getComponent().postCaseAttachmentMultiSNSupport(
                AddCaseAttachment.AddCaseAttachmentRequest.getCaseId(requestValues),
                AddCaseAttachment.AddCaseAttachmentRequest.getAttachment(requestValues),
                (result) -> {
                    handleAttachResult(result);
                });
    }

    private void handleAttachResult(StatusCallback.StatusResult statusResult) {
        final AddCaseAttachmentResponse responseValue = new AddCaseAttachmentResponse();

        if (statusResult.isSuccessful()) {
            getUseCaseCallback().onSuccess(responseValue);

        } else {
            // Only the failure branch copies the status code and message, for the caller to show
            // or branch on.
            responseValue.errorCode = statusResult.getStatusCode();
            responseValue.errorMessage = statusResult.getMessage();
            getUseCaseCallback().onError(responseValue);
        }
    }
}
