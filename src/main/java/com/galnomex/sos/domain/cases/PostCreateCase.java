/*
 * Submits a new support case to the application's data layer, sending the product group id, serial
 * number, state code, step index and case detail entity in one call. The outcome comes back
 * through a lambda that builds a ResponseValues and fires one of onSuccess or onError, depending
 * on whether errorInfo reports success.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.data.source.remote.models.CaseCreateEntity;
import com.melvitra.support.domain.UseCase;

public class PostCreateCase extends UseCase<PostCreateCase.RequestValues, PostCreateCase.ResponseValues> {

    public PostCreateCase() {}

    @Override
    protected void executeUseCase(final PostCreateCase.RequestValues requestValues) {

        // The private fields of RequestValues can be read here because a nested class's private
        // members are visible to its enclosing class.
        SosApplication.get().data().postCaseSupport(requestValues.productGroupId, requestValues.serialNumber, requestValues.stateCode, requestValues.stepIndex, requestValues.caseDetail, errorInfo -> {

            ResponseValues responseValues = new ResponseValues();
            if (errorInfo.isSuccessful()) {
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                // Only failures carry data: the HTTP status code and error message are copied so
                // callers can show or branch on them. On success, code stays 0 and message stays
                // null.
                responseValues.code = errorInfo.httpStatusCode();
                responseValues.message = errorInfo.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private String productGroupId;
        private String serialNumber;
        private String stateCode;
        private int stepIndex;
        private CaseCreateEntity caseDetail;

        /**
         * The parameters state and index are stored as stateCode and stepIndex. Nothing is
         * checked, so null strings or any int pass through to the data layer unchanged.
         */
        public RequestValues(String productGroupId, String serialNumber, String state, int index, CaseCreateEntity entity) {

            this.productGroupId = productGroupId;
            this.serialNumber = serialNumber;
            this.stateCode = state;
            this.stepIndex = index;
            this.caseDetail = entity;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {

        public int code;
        public String message;
    }
}
