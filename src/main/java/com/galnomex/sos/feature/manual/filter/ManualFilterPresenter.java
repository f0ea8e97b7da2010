/*
 * Drives the manual filter sheet: it keeps the current FilterData and, after each change, passes
 * it to the attached FilterView through applyFilterValues. A tap on a filter button opens a
 * single- or multi-select bottom sheet whose options come from the view's sort options, a cached
 * product group list, or a cached FilterList; missing lists are fetched through UseCaseHandler and
 * the sheet opens from the success callback. dialogOpen stops a second sheet from opening until a
 * selection callback clears it. takeView must precede setFilter, and the click handlers rely on
 * setFilter having run.
 */
package com.galnomex.sos.feature.manual.filter;

import filtering.FilterPresenter;
import filtering.FilterView;

import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.application.SosLifecycleObserver;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import model.FilterList;
import model.ProductGroup;
import productgroups.GetAllProductGroups;
import app.usecase.GetFilteredManualsV2UseCase;
import app.usecase.GetManualsFiltersUseCase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ManualFilterPresenter implements FilterPresenter, SosLifecycleObserver.TokenRefreshingObserver {

    public static final String TAG = "b";
    /**
     * Fetched on the first product group tap and reused afterwards; onResetClicked leaves it in
     * place.
     */
    public final List<ProductGroup> productGroups = new ArrayList<>();
    public FilterData filterData;
    /**
     * Shared by setFilter's default sort and onSortByClicked; onResetClicked and
     * loadAvailableFilters read the view's list directly instead.
     */
    public List<String> sortByOptions = null;
    public FilterView view;
    /**
     * Null means not yet loaded; it is cleared on reset and when the product group changes, since
     * the lists depend on the group.
     */
    public FilterList availableFilters;
    /**
     * Set just before a sheet is shown and cleared only by the on*Selected callbacks.
     */
    public boolean dialogOpen = false;

    /**
     * Registers this presenter for token refresh results, plus a refresh-start callback that shows
     * progress; the callback reads this.view, so it does nothing once dropView has run.
     */
    @Override
    public void takeView(FilterView view) {
        this.view = view;

        // Refresh
        SosApplication.getInstance().getLifecycleObserver().addRefreshingObserver(this);
        SosApplication.getInstance().getLifecycleObserver().addRefreshStartObserver(() -> {
            if (this.view != null) this.view.showProgress(true);
        });
    }

    @Override
    public void setFilter(FilterData filterData) {

        // Without a view nothing is stored, not even filterData.
        if (view == null) {
            Log.e(TAG, "[setFilter] view is null.");
            return;
        }

        // Sort options are read from the view once and reused by later setFilter calls.
        if (sortByOptions == null) {
            sortByOptions = view.getSortByOptions();
        }

        if (filterData == null) {
            this.filterData = new FilterData();
        } else {
            this.filterData = filterData;
        }

        // An empty sort key defaults to the first option, so the view must supply at least one;
        // with options [s0, s1] and a null sortBy the stored value becomes s0.
        if (TextUtils.isEmpty(this.filterData.sortBy)) {
            this.filterData.sortBy = sortByOptions.get(0);
        }

        applyFilterValues();

    }


    /**
     * Uses the cached groups when present; otherwise it shows progress, fetches all groups, fills
     * the cache and opens the sheet from onSuccess.
     */
    @Override
    public void onProductGroupClicked() {

        if (!productGroups.isEmpty()) {
            Log.d(TAG, "onProductGroupClicked: productGroups is not empty");
            showProductGroupDialog();
        } else {
            if (view != null) view.showProgress(true);
            UseCaseHandler.getInstance().execute(
                    new GetAllProductGroups(),
                    new GetAllProductGroups.RequestValues(),
                    new UseCase.UseCaseCallback<GetAllProductGroups.ResponseValue>() {
                        @Override
                        public void onError(GetAllProductGroups.ResponseValue response) {
                            if (view == null) {
                                Log.e(TAG, "[GetAllProductGroups.onError] view is null");
                                return;
                            }

                            view.showProgress(false);
                            view.showLoadError();
                        }

                        @Override
                        public void onSuccess(GetAllProductGroups.ResponseValue response) {
                            // Clearing first keeps a repeated load from appending duplicates.
                            productGroups.clear();
                            productGroups.addAll(response.productGroups);
                            // The dialog is built before the view check; showProductGroupDialog
                            // checks the view itself and only logs when it is gone.
                            showProductGroupDialog();

                            if (view == null) {
                                Log.e(TAG, "[GetAllProductGroups.onError] view is null");
                                return;
                            }
                            view.showProgress(false);
                        }
                    });
        }
    }

    /**
     * Opens at once when the filter lists are cached; otherwise it loads them and passes this
     * dialog as the callback to run on success.
     */
    @Override
    public void onContentTypesClicked() {
        if (availableFilters != null) {
            Log.d(TAG, "onContentTypesClicked: availableFilters is not empty");
            showContentTypesDialog();
        } else {
            loadAvailableFilters(this::showContentTypesDialog);
        }
    }


    /**
     * Same cache-or-load path as content types, for document types.
     */
    @Override
    public void onDocumentTypesClicked() {
        if (availableFilters != null) {
            Log.d(TAG, "onDocumentTypesClicked: availableFilters is not empty");
            showDocumentTypesDialog();
        } else {
            loadAvailableFilters(this::showDocumentTypesDialog);
        }
    }


    /**
     * Same cache-or-load path, for languages.
     */
    @Override
    public void onLanguagesClicked() {
        if (availableFilters != null) {
            Log.d(TAG, "onLanguagesClicked: availableFilters is not empty");
            showLanguagesDialog();
        } else {
            loadAvailableFilters(this::showLanguagesDialog);
        }
    }


    /**
     * Same cache-or-load path, for countries.
     */
    @Override
    public void onCountriesClicked() {
        if (availableFilters != null) {
            Log.d(TAG, "onCountriesClicked: availableFilters is not empty");
            showCountriesDialog();
        } else {
            loadAvailableFilters(this::showCountriesDialog);
        }
    }

    /**
     * Reads the cached sortByOptions and filterData.sortBy, so setFilter must have run; the
     * current sort is passed as the preselected value.
     */
    @Override
    public void onSortByClicked() {
        if (dialogOpen) {
            Log.d(TAG, "onSortByClicked: isDialogOpen");
            return;
        }

        FilterSingleBottomSheetFragment sheetFragment = FilterSingleBottomSheetFragment
                .newInstance(
                        FilterData.FilterType.SORT_BY,
                        sortByOptions,
                        filterData.sortBy,
                        this::onSortBySelected);

        // dialogOpen is set only when the sheet is actually shown, so a missing view does not lock
        // later taps.
        if (view != null) {
            dialogOpen = true;
            view.showBottomSheet(sheetFragment);
        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }


    @Override
    public void onResetClicked() {
        // Reset clears every selection, including the product group, and drops the cached
        // availableFilters, which depend on the group.
        filterData = new FilterData();
        availableFilters = null;
        // Sort options are read fresh from the view here rather than from the cache; without a
        // view, sortBy stays null until the next setFilter.
        if (view != null) {
            filterData.sortBy = view.getSortByOptions().get(0);
            applyFilterValues();
        }
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void onTokenRefreshed() {
        // Hides the progress shown by the refresh-start callback registered in takeView.
        if (view != null) view.showProgress(false);
    }

    @Override
    public void onRefreshFailed() {
        if (view != null) view.showProgress(false);

        // A failed token refresh clears the back stack and sends the user to AuthenticationActivity.
        SosApplication.getInstance().getStore().finishAffinity();
        SosApplication.getInstance().getStore().startActivity(AuthenticationActivity.class, null);
    }


    /**
     * Picks one of two requests. With neither product group nor code set, it asks for the general
     * filter lists for the device language; otherwise it requests filtered manuals for that group
     * or code with the other filter arguments null, the first sort option and the fixed values
     * shown, and keeps response.manuals as the FilterList. loadCallback runs only on success.
     */
    public final void loadAvailableFilters(LoadCallback loadCallback) {
        if (view == null) {
            Log.e(TAG, "[loadAvailableFilters] view is null");
            return;
        }

        view.showProgress(true);
        // Only the language part of the default locale is sent, for example en rather than en_GB.
        String locale = Locale.getDefault().getLanguage();

        // Both must be null for the general path; an empty string in either still takes the
        // filtered path.
        if (filterData.productGroup == null && filterData.productGroupCode == null) {
            Log.e(TAG, "[loadAvailableFilters] filterData.productGroup is null");
            UseCaseHandler.getInstance().execute(
                    new GetManualsFiltersUseCase(),
                    new GetManualsFiltersUseCase.ManualsFiltersRequest(locale),
                    new UseCase.UseCaseCallback<GetManualsFiltersUseCase.ManualsFiltersResponse>() {
                        @Override
                        public void onError(GetManualsFiltersUseCase.ManualsFiltersResponse response) {
                            if (view == null) {
                                Log.e(TAG, "[GetAvailableFilters.onError] view is null");
                                return;
                            }

                            view.showProgress(false);
                            view.showError();
                        }

                        @Override
                        public void onSuccess(GetManualsFiltersUseCase.ManualsFiltersResponse response) {
                            ManualFilterPresenter.this.availableFilters = response.filters;

                            // The callback runs before the view check, so the cache is filled and
                            // the dialog attempted even after dropView; each dialog method checks
                            // the view itself.
                            loadCallback.onFiltersLoaded();

                            if (view == null) {
                                Log.e(TAG, "[GetAvailableFilters.onError] view is null");
                                return;
                            }
                            view.showProgress(false);
                        }
                    }
            );

        } else {
            // The request uses the view's first sort option rather than filterData.sortBy, so the
            // loaded lists do not depend on the user's sort choice.
            GetFilteredManualsV2UseCase.FilteredManualsV2Request request = new GetFilteredManualsV2UseCase.FilteredManualsV2Request(
                    filterData.productGroup,
                    filterData.productGroupCode,
                    "all",
                    null,
                    null,
                    null,
                    null,
                    view.getSortByOptions().get(0), // sortBy value
                    1,
                    locale
            );

            UseCaseHandler.getInstance().execute(
                    new GetFilteredManualsV2UseCase(),
                    request,
                    new UseCase.UseCaseCallback<GetFilteredManualsV2UseCase.FilteredManualsV2Response>() {
                        @Override
                        public void onError(GetFilteredManualsV2UseCase.FilteredManualsV2Response response) {
                            if (view == null) {
                                Log.e(TAG, "[GetAvailableFilters.onError] view is null");
                                return;
                            }

                            view.showProgress(false);
                            view.showError();
                        }

                        @Override
                        public void onSuccess(GetFilteredManualsV2UseCase.FilteredManualsV2Response response) {
                            // The filtered-manuals response supplies the FilterList here, in the
                            // same field the general path fills.
                            ManualFilterPresenter.this.availableFilters = response.manuals;

                            loadCallback.onFiltersLoaded();

                            if (view == null) {
                                Log.e(TAG, "[GetAvailableFilters.onError] view is null");
                                return;
                            }
                            view.showProgress(false);
                        }
                    }
            );

        }
    }


    /**
     * dialogOpen is cleared before the view check so the guard is released even when the view is
     * gone; the new value is then stored and pushed to the view.
     */
    public final void onSortBySelected(String sortBy) {
        dialogOpen = false;

        if (view == null) {
            Log.e(TAG, "[onBottomSheetClose] view is null.");
            return;
        }

        // close bottom sheet
        view.closeBottomSheet();

        filterData.sortBy = sortBy;

        applyFilterValues();
    }

    /**
     * Also drops availableFilters, because the language, country and type lists depend on the
     * group; the next list tap reloads them for the new group. Other selections in filterData are
     * kept.
     */
    public final void onProductGroupSelected(String productGroup) {
        dialogOpen = false;
        availableFilters = null;

        if (view == null) {
            Log.e(TAG, "[onBottomSheetClose] view is null.");
            return;
        }

        // close bottom sheet
        view.closeBottomSheet();

        filterData.productGroup = productGroup;

        applyFilterValues();
    }

    /**
     * Stores the list passed back by the sheet as is, replacing the previous selection, then
     * re-renders.
     */
    public final void onLanguagesSelected(List<String> languages) {
        dialogOpen = false;

        if (view == null) {
            Log.e(TAG, "[onBottomSheetClose] view is null.");
            return;
        }

        // close bottom sheet
        view.closeBottomSheet();

        filterData.languages = languages;

        applyFilterValues();
    }


    /**
     * Same pattern as onLanguagesSelected, for countries.
     */
    public final void onCountriesSelected(List<String> countries) {
        dialogOpen = false;

        if (view == null) {
            Log.e(TAG, "[onBottomSheetClose] view is null.");
            return;
        }

        // close bottom sheet
        view.closeBottomSheet();

        filterData.countries = countries;

        applyFilterValues();
    }


    /**
     * Same pattern as onLanguagesSelected, for document types.
     */
    public final void onDocumentTypesSelected(List<String> documentTypes) {
        dialogOpen = false;

        if (view == null) {
            Log.e(TAG, "[onBottomSheetClose] view is null.");
            return;
        }

        // close bottom sheet
        view.closeBottomSheet();

        filterData.documentTypes = documentTypes;

        applyFilterValues();
    }


    /**
     * Same pattern as onLanguagesSelected, for content types.
     */
    public final void onContentTypesSelected(List<String> contentTypes) {
        dialogOpen = false;

        if (view == null) {
            Log.e(TAG, "[onBottomSheetClose] view is null.");
            return;
        }

        // close bottom sheet
        view.closeBottomSheet();

        filterData.contentTypes = contentTypes;

        applyFilterValues();
    }


    /**
     * Single point where filter changes reach the view; it sends the whole FilterData each time.
     */
    public final void applyFilterValues() {
        if (view == null) {
            Log.e(TAG, "[setFilterDataValues] view is null");
            return;
        }

        view.showFilters(filterData);
    }

    /**
     * Lists group names in cached order and passes filterData.productGroup as the current value.
     */
    private void showProductGroupDialog() {
        if (dialogOpen) {
            Log.d(TAG, "showProductGroups: isDialogOpen");
            return;
        }

        List<String> productGroupNames = new ArrayList<>();
        for (ProductGroup p : productGroups) {
            productGroupNames.add(p.getName());
        }

        FilterSingleBottomSheetFragment sheetFragment = FilterSingleBottomSheetFragment
                .newInstance(
                        FilterData.FilterType.PRODUCT_GROUP,
                        productGroupNames,
                        filterData.productGroup,
                        this::onProductGroupSelected);

        if (view != null) {
            dialogOpen = true;
            view.showBottomSheet(sheetFragment);
        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }


    /**
     * Each multi-select dialog reads its own list of availableFilters: countries, content types,
     * languages or document types. availableFilters must be loaded before any of them runs.
     */
    public final void showCountriesDialog() {
        // A tap while any sheet is open is ignored.
        if (dialogOpen) {
            Log.d(TAG, "showCountriesDialog: isDialogOpen");
            return;
        }

        // The current countries are passed as the preselected values, and the result comes back
        // through onCountriesSelected.
        FilterMultiBottomSheetFragment countriesFragment = FilterMultiBottomSheetFragment
                .newInstance(
                        FilterData.FilterType.COUNTRIES,
                        availableFilters.getCountries(),
                        filterData.countries,
                        this::onCountriesSelected);
        if (view != null) {
            dialogOpen = true;
            view.showBottomSheet(countriesFragment);
        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }

    public final void showDocumentTypesDialog() {
        if (dialogOpen) {
            Log.d(TAG, "showDocumentTypesDialog: isDialogOpen");
            return;
        }

        // The current document types are preselected; the result comes back through
        // onDocumentTypesSelected.
        FilterMultiBottomSheetFragment types = FilterMultiBottomSheetFragment
                .newInstance(
                        FilterData.FilterType.DOCUMENT_TYPES,
                        availableFilters.getDocumentTypes(),
                        filterData.documentTypes,
                        this::onDocumentTypesSelected);
        if (view != null) {
            dialogOpen = true;
            view.showBottomSheet(types);
        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }

    public final void showContentTypesDialog() {
        if (dialogOpen) {
            Log.d(TAG, "showContentTypesDialog: isDialogOpen");
            return;
        }

        FilterMultiBottomSheetFragment contentTypes = FilterMultiBottomSheetFragment
                .newInstance(
                        FilterData.FilterType.CONTENT_TYPES,
                        availableFilters.getContentTypes(),
                        filterData.contentTypes,
                        this::onContentTypesSelected);
        if (view != null) {
            dialogOpen = true;
            view.showBottomSheet(contentTypes);
        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }

    public final void showLanguagesDialog() {
        if (dialogOpen) {
            Log.d(TAG, "showLanguagesDialog: isDialogOpen");
            return;
        }

        // Unlike the other dialogs, this one checks the view before building the fragment as well
        // as after.
        if (view == null) {
            Log.e(TAG, "[showLanguagesDialog] view is null");
            return;
        }

        FilterMultiBottomSheetFragment languages = FilterMultiBottomSheetFragment
                .newInstance(
                        FilterData.FilterType.LANGUAGES,
                        availableFilters.getLanguages(),
                        filterData.languages,
                        this::onLanguagesSelected);

        if (view != null) {
            dialogOpen = true;
            view.showBottomSheet(languages);
        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }


    /**
     * Called only after availableFilters has been set by a successful load; on error the view
     * shows an error instead.
     */
    public interface LoadCallback {
        void onFiltersLoaded();
    }
}
