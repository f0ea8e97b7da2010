package com.galnomex.sos.domain.casemessage;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.DatePagingItem;
import com.melvitra.support.domain.UseCase;

/**
 * Loads one page of messages for a case, with pageDate selecting the page.
 */
public class GetObriTra extends UseCase<GetObriTra.RequestValues, GetObriTra.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        SosApplication.get().data().getObriTra(
            requestValues.caseId,
            requestValues.pageDate,
            (itemPage, responseInfo) -> {
                ResponseValues responseValues = new ResponseValues();
                if (responseInfo.isSuccessful()) {
                    // The page is set only on success, and code and message only on error. A
                    // successful result therefore keeps code 0 and message null.
                    responseValues.messageDataPagingItem = itemPage;

                    getUseCaseCallback().onSuccess(responseValues);
                } else {
                    // The HTTP status is reported here, not the body code.
                    responseValues.code = responseInfo.httpStatusCode();
                    responseValues.message = responseInfo.errorMessage();

                    getUseCaseCallback().onError(responseValues);
                }
            }
        );
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int code;
        public String message;
        public DatePagingItem messageDataPagingItem;
    }

    public static class RequestValues implements UseCase.RequestValues {
        private String caseId;
        private String pageDate;

        public RequestValues(String caseId, String pageDate) {
            this.caseId = caseId;
            this.pageDate = pageDate;
        }
    }
}
