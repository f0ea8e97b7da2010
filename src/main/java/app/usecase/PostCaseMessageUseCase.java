/*
 * Posts a MessageEntity to a case through the repository's postCaseMessage. The status is the only
 * outcome: a success carries no data, while a failure carries the status code and message to the
 * error callback.
 */
package app.usecase;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import app.caseentity.MessageEntity;

public class PostCaseMessageUseCase extends UseCase<PostCaseMessageUseCase.PostCaseMessageRequest, PostCaseMessageUseCase.PostCaseMessageResponse> {
    @Override
    protected void executeUseCase(PostCaseMessageRequest requestValues) {
        SosApplication.getInstance().getComponent().postCaseMessage(requestValues.caseId, requestValues.message,
            responseInfo -> {
                PostCaseMessageResponse responseValues = new PostCaseMessageResponse();
                if (responseInfo.isSuccessful()) {

                    // The success response is empty; errorCode stays 0 and errorMessage stays
                    // null.
                    getUseCaseCallback().onSuccess(responseValues);
                } else {
                    responseValues.errorCode = responseInfo.getStatusCode();
                    responseValues.errorMessage = responseInfo.getMessage();

                    getUseCaseCallback().onError(responseValues);
                }
        });
    }

    public static class PostCaseMessageResponse implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    public static class PostCaseMessageRequest implements UseCase.RequestValues {
        private String caseId;
        /**
         * The entity is handed to postCaseMessage unchanged, together with the case id.
         */
        private MessageEntity message;

        public PostCaseMessageRequest(String caseId, MessageEntity message) {
            this.caseId = caseId;
            this.message = message;
        }
    }
}
