/*
 * Wraps the repository's postCachedSolveTroubleshoots in a UseCase. The request's CaseListener
 * goes straight to the data layer, while the final status becomes either an empty success or an
 * error carrying code and message.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

/**
 * Asks the data layer to post its cached troubleshoot solves; the listener hears of each one.
 */
public class SolveTroubleshootsUseCase extends UseCase<SolveTroubleshootsUseCase.SolveTroubleshootsRequest, SolveTroubleshootsUseCase.SolveTroubleshootsResponse> {

    public SolveTroubleshootsUseCase() {
    }

    @Override
    protected void executeUseCase(final SolveTroubleshootsUseCase.SolveTroubleshootsRequest requestValues) {

        // The data layer decides what is sent.
        SosApplication.getInstance().getComponent().postCachedSolveTroubleshoots(requestValues.listener, errorInfo -> {

            // A new response is built for each outcome; on success errorCode stays 0 and
            // errorMessage stays null.
            SolveTroubleshootsResponse responseValues = new SolveTroubleshootsResponse();
            if (errorInfo.isSuccessful()) {
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                // The code and message come from the same info object that decided the branch.
                responseValues.errorCode = errorInfo.getStatusCode();
                responseValues.errorMessage = errorInfo.getMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class SolveTroubleshootsRequest implements UseCase.RequestValues {
        /**
         * The listener is handed to the data layer unchanged; nothing here checks it for null.
         */
        public final CaseListener listener;

        public SolveTroubleshootsRequest(CaseListener listener) {
            this.listener = listener;
        }
    }

    public static class SolveTroubleshootsResponse implements UseCase.ResponseValues {

        public int errorCode;
        public String errorMessage;
    }
}
