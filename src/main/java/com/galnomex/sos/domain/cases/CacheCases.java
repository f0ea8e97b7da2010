/*
 * Posts the cached cases through the application component and reports overall success or failure
 * through the use case callback. The request carries only a CaseListener, which is handed to the
 * component as is, separate from the completion lambda that decides which callback fires.
 * handleCacheResult is static and takes the use case as an argument, so it reaches the callback
 * through that argument rather than through this.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import api.StatusCallback;

/**
* Use case for posting the cached cases.
*/
public final class CacheCases extends UseCase<CacheCases.CacheCasesRequest, CacheCases.CacheCasesResponse> {

    public static final class CacheCasesRequest implements UseCase.RequestValues {
        public final CaseListener listener;

        public CacheCasesRequest(CaseListener listener) {
            this.listener = listener;
        }

        public final CaseListener getListener() {
            return listener;
        }
    }

    public static final class CacheCasesResponse implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;

        public final void setErrorCode(int statusCode) {
            this.errorCode = statusCode;
        }

        public final void setErrorMessage(String message) {
            this.errorMessage = message;
        }
    }

    @Override
    protected void executeUseCase(CacheCasesRequest requestValues) {

        SosApplication.getInstance().getComponent().postCachedMultiSNCases(requestValues.getListener(), (result) -> {
            handleCacheResult(this, result);
        });
    }

    public static final void handleCacheResult(CacheCases useCase, StatusCallback.StatusResult responseInfo) {
        CacheCasesResponse responseValue = new CacheCasesResponse();
        if (responseInfo.isSuccessful()) {
            useCase.getUseCaseCallback().onSuccess(responseValue);
        } else {
            // Failure copies the status code and message through the setters; on success both stay
            // at 0 and null.
            responseValue.setErrorCode(responseInfo.getStatusCode());
            responseValue.setErrorMessage(responseInfo.getMessage());
            useCase.getUseCaseCallback().onError(responseValue);
        }
    }
}
