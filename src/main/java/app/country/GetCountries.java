/*
 * Asks the application component for the country list and turns its single callback into one
 * response object. That response goes to onSuccess with the countries, or to onError with the
 * result's status code and message.
 */
package app.country;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import java.util.ArrayList;
import java.util.List;

import model.Country;

/**
 * Loads the country list (also offered as languages); the request carries no fields.
 */
public class GetCountries extends UseCase<GetCountries.GetCountriesRequest, GetCountries.GetCountriesResponse> {

    @Override
    protected void executeUseCase(GetCountriesRequest requestValues) {
        SosApplication.getInstance().getComponent().getCountryList((countries, result) -> {
            GetCountriesResponse response = new GetCountriesResponse();
            // Countries are copied only on success, so an error leaves the list empty. A success
            // never sets errorCode or errorMessage, so they read 0 and null.
            if (result.isSuccessful()) {
                response.countries.addAll(countries);
                getUseCaseCallback().onSuccess(response);
            } else {
                response.errorCode = result.getStatusCode();
                response.errorMessage = result.getMessage();
                getUseCaseCallback().onError(response);
            }
        });
    }

    public static class GetCountriesRequest implements UseCase.RequestValues {
    }

    public static class GetCountriesResponse implements UseCase.ResponseValues {
        public final List<Country> countries = new ArrayList<>();
        public int errorCode;
        public String errorMessage;
    }
}
