/*
 * Loads every offline case summary from the application component and returns them in the use case
 * response; the request carries no values. The component calls back with a list and a ListResult.
 * handleOfflineCasesResult puts the list in the response only when the result is successful. On
 * the error path offlineCases is therefore null, and the status code and message are filled in
 * instead.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import java.util.List;

import api.ListCallback;

import model.CaseSummary;

public class GetAllOfflineCases extends UseCase<GetAllOfflineCases.GetAllOfflineCasesRequest, GetAllOfflineCases.GetAllOfflineCasesResponse> {

    /*
     * Input and output values of use case
     */
    public static class GetAllOfflineCasesRequest implements UseCase.RequestValues {
        public GetAllOfflineCasesRequest() {}
    }

    public static class GetAllOfflineCasesResponse implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
        public List<CaseSummary> offlineCases;
    }

    @Override
    protected void executeUseCase(final GetAllOfflineCasesRequest requestValues) {
        SosApplication.getInstance().getComponent().getAllOfflineCases(
                (offlineCases, result) -> {
                    handleOfflineCasesResult(offlineCases, result);
                });
    }

    /**
     * Takes a raw List, which is assigned to the typed offlineCases field without any check of its
     * elements.
     */
    private void handleOfflineCasesResult(final List offlineCases, final ListCallback.ListResult listResult) {
        final GetAllOfflineCasesResponse responseValue = new GetAllOfflineCasesResponse();

        if (listResult.isSuccessful()) {
            responseValue.offlineCases = offlineCases;
            getUseCaseCallback().onSuccess(responseValue);

        } else {
            responseValue.errorCode = listResult.getStatusCode();
            responseValue.errorMessage = listResult.getMessage();
            getUseCaseCallback().onError(responseValue);
        }
    }
}
