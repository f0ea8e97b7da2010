/*
 * Posts a DangerousGoodsEmailEntity form for one case id through the application component and
 * reports the returned status on the use case callback. executeUseCase passes the case id first
 * and the form second, then a lambda that defers to handleEmailResult. That handler creates a new
 * response and calls onSuccess with it untouched on success. Otherwise it copies the status code
 * and message into the response before calling onError.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import api.StatusCallback;

import app.caseentity.DangerousGoodsEmailEntity;

public class SendDangerousGoodsEmail extends UseCase<SendDangerousGoodsEmail.SendDangerousGoodsEmailRequest, SendDangerousGoodsEmail.SendDangerousGoodsEmailResponse> {

    /*
     * Input and output values of use case
     */
    public static class SendDangerousGoodsEmailRequest implements RequestValues {

        public SendDangerousGoodsEmailRequest(String caseId, DangerousGoodsEmailEntity form) {
            this.caseId = caseId;
            this.form = form;
        }

        /**
         * Both fields are public and can be changed after construction; the values present when
         * the use case runs are the ones posted.
         */
        public String caseId;
        public DangerousGoodsEmailEntity form;

        public static String getCaseId(SendDangerousGoodsEmailRequest request) {
            return request.caseId;
        }

        public static DangerousGoodsEmailEntity getForm(SendDangerousGoodsEmailRequest request) {
            return request.form;
        }
    }

    public static class SendDangerousGoodsEmailResponse implements ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    @Override
    protected void executeUseCase(final SendDangerousGoodsEmailRequest requestValues) {
        SosApplication.getInstance().getComponent().postDangerousGoodsEmail(
                SendDangerousGoodsEmail.SendDangerousGoodsEmailRequest.getCaseId(requestValues),
                SendDangerousGoodsEmail.SendDangerousGoodsEmailRequest.getForm(requestValues),
                (result) -> {
                    handleEmailResult(result);
                });
    }

    private void handleEmailResult(StatusCallback.StatusResult statusResult) {
        final SendDangerousGoodsEmail.SendDangerousGoodsEmailResponse responseValue = new SendDangerousGoodsEmail.SendDangerousGoodsEmailResponse();

        if (statusResult.isSuccessful()) {
            getUseCaseCallback().onSuccess(responseValue);

        } else {
            // A success response carries no data, so callers read these two fields only from
            // onError.
            responseValue.errorCode = statusResult.getStatusCode();
            responseValue.errorMessage = statusResult.getMessage();
            getUseCaseCallback().onError(responseValue);
        }
    }
}
