/*
 * Looks up manuals for a product group, serial number and language through the application's data
 * layer and relays the outcome to the use case callback. The caller builds a RequestValues with
 * the three filters and runs the use case. When the lookup calls back, a fresh ResponseValues is
 * filled with either the manuals on success or the HTTP status and error message on failure, never
 * both.
 */
package com.galnomex.sos.domain.manuals;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.ManualsItem;
import com.melvitra.support.domain.UseCase;

public class GetFilteredManuals extends UseCase<GetFilteredManuals.RequestValues, GetFilteredManuals.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        SosApplication.get().data().getFilteredManuals(requestValues.productGroup, requestValues.serialNumber, requestValues.language,  (manuals, info) -> {

            ResponseValues values = new ResponseValues();

            // On success, code stays 0 and message stays null; on failure, manuals stays null.
            // Listeners should read only the fields that belong to the branch they receive.
            if (info.isSuccessful()) {
                values.manuals = manuals;
                getUseCaseCallback().onSuccess(values);
            } else {
                values.code = info.httpStatusCode();
                values.message = info.errorMessage();
                getUseCaseCallback().onError(values);
            }

        });
    }

    public static class RequestValues implements UseCase.RequestValues {
        private String productGroup;
        private String serialNumber;
        private String language;

        public RequestValues(String productGroup, String serialNumber, String language) {
            this.productGroup = productGroup;
            this.serialNumber = serialNumber;
            this.language = language;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public ManualsItem manuals;
        public int code;
        public String message;
    }

}
