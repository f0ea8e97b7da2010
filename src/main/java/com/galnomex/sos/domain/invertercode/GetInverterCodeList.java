/*
 * Fetches the inverter code list through the application component and forwards the outcome to the
 * use case callback. When the loading information reports success, the codes are copied into a
 * fresh ResponseValues and passed to onSuccess. Otherwise its status code and message fill the
 * code and message fields, and the response goes to onError. The request takes no parameters.
 */
package com.galnomex.sos.domain.invertercode;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import java.util.ArrayList;
import java.util.List;

import model.InverterCode;

public class GetInverterCodeList extends UseCase<GetInverterCodeList.RequestValues, GetInverterCodeList.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        SosApplication.getInstance().getComponent().getInverterCodeList((inverterCodes, listLoadingInformation) -> {
            ResponseValues responseValues = new ResponseValues();

            if (listLoadingInformation.isSuccessful()) {
                responseValues.inverterCodeList.addAll(inverterCodes);
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                responseValues.code = listLoadingInformation.getStatusCode();
                responseValues.message = listLoadingInformation.getMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

    }

    public static class ResponseValues implements UseCase.ResponseValues {

        /**
         * The list is final and created empty, so it stays empty but non-null on an error.
         */
        public final List<InverterCode> inverterCodeList = new ArrayList<>();

        public int code;

        public String message;
    }
}
