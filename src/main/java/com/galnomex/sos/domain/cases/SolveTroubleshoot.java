/*
 * Posts a solution for a troubleshoot entry of a case, made of the case id, the troubleshoot id,
 * notes and an int solution code, through the application component. The request values are read
 * through its static getters and sent in that order. handleSolveResult maps the returned status
 * onto the use case callback. It gives onSuccess an empty response, and gives onError one with the
 * status code and message.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import api.StatusCallback;

public class SolveTroubleshoot extends UseCase<SolveTroubleshoot.SolveTroubleshootRequest, SolveTroubleshoot.SolveTroubleshootResponse> {

    /*
     * Input and output values of use case
     */
    public static class SolveTroubleshootRequest implements RequestValues {

        public SolveTroubleshootRequest(String caseId, String troubleshootId, String notes, int solutionCode) {
            this.caseId = caseId;
            this.troubleshootId = troubleshootId;
            this.notes = notes;
            this.solutionCode = solutionCode;
        }

        public String caseId;
        public String troubleshootId;
        public String notes;
        /**
         * A primitive int, so unlike the three strings it cannot be null; it is passed through
         * unchanged.
         */
        public int solutionCode;

        public static String getCaseId(SolveTroubleshootRequest request) {
            return request.caseId;
        }

        public static String getTroubleshootId(SolveTroubleshootRequest request) {
            return request.troubleshootId;
        }

        public static String getNotes(SolveTroubleshootRequest request) {
            return request.notes;
        }

        public static int getSolutionCode(SolveTroubleshootRequest request) {
            return request.solutionCode;
        }
    }

    public static class SolveTroubleshootResponse implements ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    @Override
    protected void executeUseCase(final SolveTroubleshootRequest requestValues) {
        // The four request values are followed by a fixed false that no request field controls,
        // and then by the completion lambda.
        SosApplication.getInstance().getComponent().postSolveTroubleshoot(
                SolveTroubleshoot.SolveTroubleshootRequest.getCaseId(requestValues),
                SolveTroubleshoot.SolveTroubleshootRequest.getTroubleshootId(requestValues),
                SolveTroubleshoot.SolveTroubleshootRequest.getNotes(requestValues),
                SolveTroubleshoot.SolveTroubleshootRequest.getSolutionCode(requestValues),
                false,
                (result) -> {
                    handleSolveResult(result);
                });
    }

    /**
     * Called once per component callback with a new response, so no result data carries over
     * between runs.
     */
    private void handleSolveResult(StatusCallback.StatusResult statusResult) {
        final SolveTroubleshoot.SolveTroubleshootResponse responseValue = new SolveTroubleshoot.SolveTroubleshootResponse();

        if (statusResult.isSuccessful()) {
            getUseCaseCallback().onSuccess(responseValue);

        } else {
            // On success errorCode stays 0 and errorMessage stays null.
            responseValue.errorCode = statusResult.getStatusCode();
            responseValue.errorMessage = statusResult.getMessage();
            getUseCaseCallback().onError(responseValue);
        }
    }
}
