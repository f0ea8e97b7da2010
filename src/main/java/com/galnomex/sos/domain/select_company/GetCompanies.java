/*
 * Fetches the list of companies from the application component and passes it to the use case
 * callback. The use case accepts any UseCase.RequestValues, so the nested empty RequestValues is
 * one valid argument.
 */
package com.galnomex.sos.domain.select_company;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import java.util.ArrayList;
import java.util.List;

import model.Company;

public class GetCompanies extends UseCase<UseCase.RequestValues, GetCompanies.ResponseValues> {

    @Override
    protected void executeUseCase(UseCase.RequestValues requestValues) {
        SosApplication.getInstance().getComponent().getCompanies((companies, info) -> {
            ResponseValues values = new ResponseValues();
            if (info.isSuccessful()) {
                // The companies are added to the list the response already owns, because that
                // field is final. On failure the list stays empty rather than null.
                values.companies.addAll(companies);
                getUseCaseCallback().onSuccess(values);
            } else {
                values.errorCode = info.getStatusCode();
                values.errorMessage = info.getMessage();
                getUseCaseCallback().onError(values);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {}
    public static final class ResponseValues implements UseCase.ResponseValues {
        public final List<Company> companies = new ArrayList<>();
        public int errorCode;
        public String errorMessage;
    }

}
