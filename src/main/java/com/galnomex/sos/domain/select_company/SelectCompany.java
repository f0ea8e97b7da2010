package com.galnomex.sos.domain.select_company;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.CompanyItem;
import com.melvitra.support.domain.UseCase;

/**
 * Sends the chosen company to the data layer; no payload comes back.
 */
public class SelectCompany extends UseCase<SelectCompany.RequestValues, SelectCompany.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        SosApplication.get().data().selectCompany(requestValues.company, info -> {
            ResponseValues values = new ResponseValues();
            // Copied before the branch, so both outcomes carry responseCode, and responseMessage
            // holds the error message text.
            values.responseCode = info.httpStatusCode();
            values.responseMessage = info.errorMessage();
            if (info.isSuccessful()) {
                getUseCaseCallback().onSuccess(values);
            } else {
                getUseCaseCallback().onError(values);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        /**
         * Final: fixed at construction and passed on unchanged, null included.
         */
        private final CompanyItem company;

        public RequestValues(CompanyItem company) {
            this.company = company;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValues {
        public int responseCode;
        public String responseMessage;
    }

}
