/*
 * Fetches a page of manuals through the application component, using owner, search text, sort
 * order and field, a page number, a token, and category, type, tag and language filters. The
 * request converts its list filters to arrays once, when it is built. handleFilteredManualsV2
 * turns the reply into a success or error response for the use-case callback.
 */
package app.usecase;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import java.util.List;

import api.DetailCallback;
import model.ManualList;

public class GetFilteredManualsV2UseCase extends UseCase<GetFilteredManualsV2UseCase.FilteredManualsV2Request,
        GetFilteredManualsV2UseCase.FilteredManualsV2Response> {

    @Override
    protected void executeUseCase(FilteredManualsV2Request requestValues) {
        // The request's locale is always null, so the component receives null in that position.
        SosApplication.getInstance().getComponent()
                .getFilteredManualsV2(requestValues.ownerId, requestValues.locale, requestValues.searchText,
                        requestValues.sortOrder, requestValues.categories, requestValues.types, requestValues.tags,
                        requestValues.languages, requestValues.sortField, requestValues.page, requestValues.token,
                        this::handleFilteredManualsV2);
    }

    /**
     * Reachable only through the method reference passed in executeUseCase; on success, errorCode
     * stays 0 and errorMessage null.
     */
    private void handleFilteredManualsV2(ManualList manuals, DetailCallback.DetailResult detailResult) {
        FilteredManualsV2Response response = new FilteredManualsV2Response();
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

    public static class FilteredManualsV2Request implements UseCase.RequestValues {
        public final String ownerId;
        public final String locale;
        public final String searchText;
        public final String sortOrder;
        public final String[] categories;
        public final String[] types;
        public final String[] tags;
        public final String[] languages;
        public final String sortField;
        public final int page;
        public final String token;

        /**
         * The constructor takes no locale, and each list parameter may be null.
         */
        public FilteredManualsV2Request(String ownerId, String searchText, String sortOrder,
                                        List<String> categories, List<String> types, List<String> tags,
                                        List<String> languages, String sortField, int page, String token) {
            this.ownerId = ownerId;
            this.locale = null;
            this.searchText = searchText;
            this.sortOrder = sortOrder;

            // Each non-null list is copied into a new array, so later changes to the list do not
            // reach the request; an empty list gives an empty array and null stays null.
            if (categories != null) {
                this.categories = categories.toArray(new String[0]);
            }
            else {
                this.categories = null;
            }

            if (types != null) {
                this.types = types.toArray(new String[0]);
            }
            else {
                this.types = null;
            }

            if (tags != null) {
                this.tags = tags.toArray(new String[0]);
            }
            else {
                this.tags = null;
            }


            if (languages != null) {
                this.languages = languages.toArray(new String[0]);
            }
            else {
                this.languages = null;
            }
            this.sortField = sortField;
            // Passed through unchanged, with no range enforced here.
            this.page = page;
            this.token = token;
        }
    }

    public static class FilteredManualsV2Response implements UseCase.ResponseValues {
        public ManualList manuals;
        public int errorCode;
        public String errorMessage;
    }
}
