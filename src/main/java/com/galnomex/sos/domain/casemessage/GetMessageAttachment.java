package com.galnomex.sos.domain.casemessage;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.data.source.CaseDataSource;
import com.melvitra.support.domain.UseCase;

import java.io.File;

/**
 * Loads a message attachment as a file and routes the outcome to success or error.
 */
public class GetMessageAttachment extends UseCase<GetMessageAttachment.RequestValues, GetMessageAttachment.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        // One instance is created before the call and shared by both callbacks.
        ResponseValues responseValues = new ResponseValues();
        SosApplication.get().data().getMessageAttachment(
            requestValues.fileName, requestValues.messageId,
            new CaseDataSource.FileLoadedCallback() {
                @Override
                public void onFailure(int errorCode, String info) {
                    // The error code and text are passed through exactly as the data source
                    // supplies them.
                    responseValues.code = errorCode;
                    responseValues.message = info;

                    getUseCaseCallback().onError(responseValues);
                }

                @Override
                public void onFileLoaded(File file, int responseCode, String responseMessage) {
                    // The code and message passed to onFileLoaded are not copied, so a successful
                    // result keeps code 0 and message null.
                    responseValues.file = file;

                    getUseCaseCallback().onSuccess(responseValues);
                }
            }
        );
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int code;
        public String message;
        public File file;
    }

    public static class RequestValues implements UseCase.RequestValues {
        private String fileName;
        private String messageId;

        public RequestValues(String fileName, String messageId) {
            this.fileName = fileName;
            this.messageId = messageId;
        }
    }
}
