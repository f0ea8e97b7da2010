/*
 * Use case that posts a billing entity through the application component and wraps the reported
 * status code and message in ResponseValues. It sends these values to onSuccess or onError of the
 * use-case callback, based on the response's own isSuccessful flag.
 */
package com.galnomex.sos.domain.billing;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import app.caseentity.BillingEntity;

public class PostBillingInfo extends UseCase<PostBillingInfo.RequestValues, PostBillingInfo.ResponseValues> {
    @Override
    protected void executeUseCase(PostBillingInfo.RequestValues requestValues) {
        // Both outcomes fill the same fields, so error handlers can also read the status code and
        // message.
        SosApplication.getInstance().getComponent().postBillingInfo(requestValues.billingEntity,
            responseInfo -> {
                PostBillingInfo.ResponseValues responseValues = new PostBillingInfo.ResponseValues();
                responseValues.responseCode = responseInfo.getStatusCode();
                responseValues.responseMessage = responseInfo.getMessage();
                if (responseInfo.isSuccessful()) {
                    getUseCaseCallback().onSuccess(responseValues);
                } else {
                    getUseCaseCallback().onError(responseValues);
                }
            });
    }
    /**
     * Public mutable fields, written only inside the result callback.
     */
    public final static class ResponseValues implements UseCase.ResponseValues {
        public int responseCode;
        public String responseMessage;
    }

    public final static class RequestValues implements UseCase.RequestValues {

        /**
         * Private; read only by executeUseCase inside this class.
         */
        private BillingEntity billingEntity;

        public RequestValues(BillingEntity billingEntity) {
            this.billingEntity = billingEntity;
        }
    }
}
