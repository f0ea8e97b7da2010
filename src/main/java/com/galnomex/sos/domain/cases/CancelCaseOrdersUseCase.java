/*
 * Passes the case id to the application component's postCancelCaseOrders and turns the result it
 * reports into a response delivered through the UseCase callback: an empty response on success, or
 * the result's status code and message on failure.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

/**
 * Cancels the open orders of a case by id and reports only success or failure.
 */
public class CancelCaseOrdersUseCase extends UseCase<CancelCaseOrdersUseCase.CancelCaseOrdersRequest, CancelCaseOrdersUseCase.CancelCaseOrdersResponse> {

    public static class CancelCaseOrdersRequest implements UseCase.RequestValues {
        public final String caseId;

        public CancelCaseOrdersRequest(String caseId) {
            this.caseId = caseId;
        }
    }

    public static class CancelCaseOrdersResponse implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    @Override
    protected void executeUseCase(final CancelCaseOrdersRequest requestValues) {
        SosApplication.getInstance().getComponent().postCancelCaseOrders(requestValues.caseId, (result) -> {
            CancelCaseOrdersResponse responseValue = new CancelCaseOrdersResponse();
            // On success errorCode stays 0 and errorMessage stays null; only the failure branch
            // copies the result's code and message.
            if (result.isSuccessful()) {
                getUseCaseCallback().onSuccess(responseValue);
            } else {
                responseValue.errorCode = result.getStatusCode();
                responseValue.errorMessage = result.getMessage();
                getUseCaseCallback().onError(responseValue);
            }
        });
    }
}
