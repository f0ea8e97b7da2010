/*
 * Hands the request's listener to the component's postUnfinishedCachedMultiSNCases and maps the
 * result that call reports into the UseCase callback: onSuccess with an empty response, or onError
 * carrying the result's status code and message.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

/**
 * Use case for posting the cached unfinished cases (drafts).
 */
public final class UnfinishedCasesUseCase extends UseCase<UnfinishedCasesUseCase.UnfinishedCasesRequest, UnfinishedCasesUseCase.UnfinishedCasesResponse> {

    /**
     * The listener is handed to postUnfinishedCachedMultiSNCases as it is.
     */
    public static final class UnfinishedCasesRequest implements UseCase.RequestValues {
        public final CaseListener listener;

        public UnfinishedCasesRequest(CaseListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Both fields keep their defaults, 0 and null, on success; only the error path fills them.
     */
    public static final class UnfinishedCasesResponse implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    @Override
    protected void executeUseCase(UnfinishedCasesRequest requestValues) {
        // The listener reaches the data layer unchanged; this lambda only turns the overall result
        // into success or error.
        SosApplication.getInstance().getComponent().postUnfinishedCachedMultiSNCases(requestValues.listener, (result) -> {
            UnfinishedCasesResponse responseValue = new UnfinishedCasesResponse();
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
