/*
 * Downloads the attachment of a case message, named by file name and message id, through the
 * repository's getMessageAttachment. A DownloadCallback turns the result into a UseCase result:
 * the received File on success, or the error code and text on failure.
 */
package app.usecase;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import java.io.File;

import app.api.CaseApi;

public class GetMessageAttachmentUseCase extends UseCase<GetMessageAttachmentUseCase.GetMessageAttachmentRequest, GetMessageAttachmentUseCase.GetMessageAttachmentResponse> {
    @Override
    protected void executeUseCase(GetMessageAttachmentRequest requestValues) {
        // The response is created before the call and captured by the anonymous callback, so
        // whichever callback method runs fills this same instance.
        GetMessageAttachmentResponse responseValues = new GetMessageAttachmentResponse();
        SosApplication.getInstance().getComponent().getMessageAttachment(
            requestValues.fileName, requestValues.messageId,
            new CaseApi.DownloadCallback() {
                @Override
                public void onError(int errorCode, String info) {
                    // The error branch leaves file null, so callers read file only after
                    // onSuccess.
                    responseValues.errorCode = errorCode;
                    responseValues.errorMessage = info;

                    getUseCaseCallback().onError(responseValues);
                }

                @Override
                public void onFileReceived(File file, int responseCode, String responseMessage) {
                    // The code and message passed to onFileReceived are not copied, so a
                    // successful result keeps code 0 and message null.
                    responseValues.file = file;

                    getUseCaseCallback().onSuccess(responseValues);
                }
            }
        );
    }

    public static class GetMessageAttachmentResponse implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
        public File file;
    }

    public static class GetMessageAttachmentRequest implements UseCase.RequestValues {
        private String fileName;
        private String messageId;

        public GetMessageAttachmentRequest(String fileName, String messageId) {
            // The two strings are passed to getMessageAttachment in this order, file name first
            // and message id second.
            this.fileName = fileName;
            this.messageId = messageId;
        }
    }
}
