/*
 * Sends the chosen company to the application component's selectCompany call and reports the
 * outcome to the use case callback with the status code and message.
 */
package com.galnomex.sos.domain.select_company;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import model.Company;

public class SelectCompany extends UseCase<SelectCompany.RequestValues, SelectCompany.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        SosApplication.getInstance().getComponent().selectCompany(requestValues.company, info -> {
            ResponseValues values = new ResponseValues();
            // Code and message are set before branching, so success listeners receive them as well
            // as error listeners.
            values.responseCode = info.getStatusCode();
            values.responseMessage = info.getMessage();
            if (info.isSuccessful()) {
                getUseCaseCallback().onSuccess(values);
            } else {
                getUseCaseCallback().onError(values);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        /**
         * This field is final and set once in the constructor, and the enclosing use case reads it
         * directly.
         */
        private final Company company;

        public RequestValues(Company company) {
            this.company = company;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValues {
        public int responseCode;
        public String responseMessage;
    }

}
