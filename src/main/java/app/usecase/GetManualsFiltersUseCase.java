/*
 * Fetches the manual filter options for a language through the application component and reports
 * them to the use-case callback as a success or error response.
 */
package app.usecase;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import api.DetailCallback;
import model.FilterList;

public class GetManualsFiltersUseCase extends UseCase<GetManualsFiltersUseCase.ManualsFiltersRequest,
        GetManualsFiltersUseCase.ManualsFiltersResponse> {

    @Override
    protected void executeUseCase(ManualsFiltersRequest requestValues) {

        SosApplication.getInstance().getComponent()
                .getManualsFilters(requestValues.language, this::handleManualsFilters);
    }

    public final void handleManualsFilters(FilterList filterList, DetailCallback.DetailResult detailResult) {
        ManualsFiltersResponse response = new ManualsFiltersResponse();
        // Unlike the other manual use cases, status code and message are copied before the branch,
        // so a success response carries them too.
        response.errorCode = detailResult.getStatusCode();
        response.errorMessage = detailResult.getMessage();
        if (detailResult.isSuccessful()) {
            // filters is set only on success and stays null in an error response.
            response.filters = filterList;
            getUseCaseCallback().onSuccess(response);
        }
        else {
            getUseCaseCallback().onError(response);
        }
    }

    public static class ManualsFiltersRequest implements UseCase.RequestValues {
        public final String language;

        public ManualsFiltersRequest(String language) {
            this.language = language;
        }
    }

    public static class ManualsFiltersResponse implements UseCase.ResponseValues {
        public FilterList filters;
        public int errorCode;
        public String errorMessage;
    }
}
