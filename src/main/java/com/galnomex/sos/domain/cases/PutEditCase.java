/*
 * Updates an existing case by sending its id and an edited CaseDetailEntity to the data layer's
 * putEditCase call, then relays the outcome through the use-case callback. Failures carry the HTTP
 * status and message, and successes carry an empty response.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.data.source.remote.models.CaseDetailEntity;
import com.melvitra.support.domain.UseCase;

public class PutEditCase extends UseCase<PutEditCase.RequestValues, PutEditCase.ResponseValues> {

    public PutEditCase() {}

    @Override
    protected void executeUseCase(final PutEditCase.RequestValues requestValues) {

        SosApplication.get().data().putEditCase(requestValues.caseId, requestValues.caseDetail, errorInfo -> {

            ResponseValues responseValues = new ResponseValues();
            // Only the error branch fills code and message, so a caller reading code after success
            // sees 0.
            if (errorInfo.isSuccessful()) {
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                responseValues.code = errorInfo.httpStatusCode();
                responseValues.message = errorInfo.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private String caseId;
        private CaseDetailEntity caseDetail;

        /**
         * Both values are stored unchanged; the entity reference is kept rather than copied.
         */
        public RequestValues(String id, CaseDetailEntity entity) {

            this.caseId = id;
            this.caseDetail = entity;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {

        public int code;
        public String message;
    }
}
