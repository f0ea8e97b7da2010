/*
 * Fetches manuals filtered by category, filter and search text through the application component
 * and reports the outcome to the use-case callback. executeUseCase forwards the request fields
 * with handleFilteredManuals as the reply handler, which builds a response for either onSuccess or
 * onError.
 */
package app.usecase;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import api.DetailCallback;
import model.ManualList;

public class GetFilteredManualsUseCase extends UseCase<GetFilteredManualsUseCase.FilteredManualsRequest,
        GetFilteredManualsUseCase.FilteredManualsResponse> {

    @Override
    protected void executeUseCase(FilteredManualsRequest requestValues) {
        SosApplication.getInstance().getComponent()
                .getFilteredManuals(requestValues.category, requestValues.filter, requestValues.search,
                        this::handleFilteredManuals);
    }

    public final void handleFilteredManuals(ManualList manuals, DetailCallback.DetailResult detailResult) {
        FilteredManualsResponse response = new FilteredManualsResponse();
        // Status code and message are set only on failure, so a success response has errorCode 0
        // and a null message.
        if (detailResult.isSuccessful()) {
            response.manuals = manuals;
            getUseCaseCallback().onSuccess(response);
        }
        else {
            response.errorCode = detailResult.getStatusCode();
            response.errorMessage = detailResult.getMessage();
            getUseCaseCallback().onError(response);
        }
    }

    public static class FilteredManualsRequest implements UseCase.RequestValues {
        public String category;
        public String filter;
        public String search;

        public FilteredManualsRequest(String category, String filter, String search) {
            this.category = category;
            this.filter = filter;
            this.search = search;
        }
    }

    public static class FilteredManualsResponse implements UseCase.ResponseValues {
        /**
         * Stays null in an error response.
         */
        public ManualList manuals;
        public int errorCode;
        public String errorMessage;
    }
}
