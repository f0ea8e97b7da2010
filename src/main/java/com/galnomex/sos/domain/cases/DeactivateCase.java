/*
 * Sends a deactivation request for one case id to the application component and reports the result
 * through the use case callback. When the component calls back, handleDeactivateResult creates a
 * response. It either passes that response empty to onSuccess, or fills errorCode and errorMessage
 * from the status and passes it to onError. Each callback gets its own response object.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import api.StatusCallback;

public class DeactivateCase extends UseCase<DeactivateCase.DeactivateCaseRequest, DeactivateCase.DeactivateCaseResponse> {

    /*
     * Input and output values of use case
     */
    public static class DeactivateCaseRequest implements RequestValues {

        public DeactivateCaseRequest(String caseId) {
            this.caseId = caseId;
        }

        /**
         * Declared after the constructor but public and non-final, so it can be reassigned before
         * the use case runs.
         */
        public String caseId;

        public static String getCaseId(DeactivateCaseRequest request) {
            return request.caseId;
        }
    }

    public static class DeactivateCaseResponse implements ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    @Override
    protected void executeUseCase(final DeactivateCaseRequest requestValues) {
        SosApplication.getInstance().getComponent().postCaseDeactivate(
                DeactivateCaseRequest.getCaseId(requestValues),
                (result) -> {
                    handleDeactivateResult(result);
                });
    }

    private void handleDeactivateResult(StatusCallback.StatusResult statusResult) {
        final DeactivateCaseResponse responseValue = new DeactivateCaseResponse();

        if (statusResult.isSuccessful()) {
            getUseCaseCallback().onSuccess(responseValue);

        } else {
            responseValue.errorCode = statusResult.getStatusCode();
            responseValue.errorMessage = statusResult.getMessage();
            getUseCaseCallback().onError(responseValue);
        }
    }
}
