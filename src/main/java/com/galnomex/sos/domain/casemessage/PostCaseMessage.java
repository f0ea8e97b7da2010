package com.galnomex.sos.domain.casemessage;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.data.source.remote.models.MessageEntity;
import com.melvitra.support.domain.UseCase;

/**
 * Posts a message to a case. Success carries no data, and errors carry the HTTP status and
 * message.
 */
public class PostCaseMessage extends UseCase<PostCaseMessage.RequestValues, PostCaseMessage.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        SosApplication.get().data().postCaseMessage(requestValues.caseId, requestValues.message,
            responseInfo -> {
                ResponseValues responseValues = new ResponseValues();
                if (responseInfo.isSuccessful()) {

                    // Nothing is filled on success, so code stays 0 and message null.
                    getUseCaseCallback().onSuccess(responseValues);
                } else {
                    // The HTTP status is reported here, not the body code.
                    responseValues.code = responseInfo.httpStatusCode();
                    responseValues.message = responseInfo.errorMessage();

                    getUseCaseCallback().onError(responseValues);
                }
        });
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int code;
        public String message;
    }

    public static class RequestValues implements UseCase.RequestValues {
        private String caseId;
        private MessageEntity message;

        public RequestValues(String caseId, MessageEntity message) {
            this.caseId = caseId;
            this.message = message;
        }
    }
}
