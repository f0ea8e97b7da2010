/*
 * Fetches the deliveries of one case from the application component and hands them to the use case
 * callback. The component's lambda passes a list and a ListResult to handleDeliveriesResult. That
 * method copies the list into the response on success, or fills the status code and message on
 * failure.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import java.util.ArrayList;
import java.util.List;

import api.ListCallback;

import model.CaseDelivery;

public class GetCaseDeliveries extends UseCase<GetCaseDeliveries.GetCaseDeliveriesRequest, GetCaseDeliveries.GetCaseDeliveriesResponse> {

    /*
     * Input and output values of use case
     */
    public static class GetCaseDeliveriesRequest implements RequestValues {
        public GetCaseDeliveriesRequest(String caseId) {
            this.caseId = caseId;
        }

        public String caseId;

        public static String getCaseId(GetCaseDeliveriesRequest request) {
            return request.caseId;
        }
    }

    public static class GetCaseDeliveriesResponse implements ResponseValues {
        public int errorCode;
        public String errorMessage;
        /**
         * Final and created empty, so on the error path callers see an empty list rather than
         * null, and success adds into this list instead of replacing it.
         */
        public final List<CaseDelivery> deliveries = new ArrayList<>();
    }

    @Override
    protected void executeUseCase(final GetCaseDeliveriesRequest requestValues) {
        SosApplication.getInstance().getComponent().getCaseDeliveries(
                GetCaseDeliveriesRequest.getCaseId(requestValues),
                (deliveries, result) -> {
                    handleDeliveriesResult(deliveries, result);
                });
    }

    public final void handleDeliveriesResult(final List deliveries, final ListCallback.ListResult listResult) {
        final GetCaseDeliveriesResponse responseValue = new GetCaseDeliveriesResponse();

        if (listResult.isSuccessful()) {
            // A null list here would make addAll throw before any callback is made.
            responseValue.deliveries.addAll(deliveries);
            getUseCaseCallback().onSuccess(responseValue);

        } else {
            responseValue.errorCode = listResult.getStatusCode();
            responseValue.errorMessage = listResult.getMessage();
            getUseCaseCallback().onError(responseValue);
        }
    }
}
