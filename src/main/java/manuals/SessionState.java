package manuals;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.R;
import com.galnomex.sos.feature.manual.filter.FilterData;
import com.galnomex.sos.feature.manual.filter.ManualFilterBottomSheetFragment;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.usecase.GetFilteredManualsV2UseCase;
import model.Manual;

/**
 * The manuals tab's presenter. MainActivity holds it, so the filter and the manuals loaded so far
 * outlive the fragment when the user switches tabs. The search term is kept as the filter's
 * productGroupCode, the free text of the manuals query.
 */
public class SessionState implements ManualPresenter {

    private static final String TAG = "SessionState";
    private static final long DELAY = 500; // debounce delay in milliseconds before a search loads

    private FilterData filterData = new FilterData();
    private final List<Manual> manuals = new ArrayList<>();
    private ManualView view;
    private int page;
    private int totalPages;
    /**
     * Counts the loads; an answer to any but the latest is dropped, so a slow page never lands in
     * the list of a newer search.
     */
    private int loads;
    private boolean dialogOpen;
    private final Handler inputHandler = new Handler(Looper.getMainLooper());
    private final Runnable searchRunnable = () -> loadMore(true);

    public FilterData getFilterData() {
        return filterData;
    }

    public List<Manual> getManuals() {
        return manuals;
    }

    @Override
    public void takeView(ManualView view) {
        this.view = view;
        // Paging goes on from the restored list when the tab is shown again.
        if (!manuals.isEmpty() && page < totalPages) {
            view.addScrollListener();
        }
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void resetFilters() {
        filterData = new FilterData();
        if (view != null) {
            filterData.sortBy = view.getFilterOptions().get(0);
            view.applyFilter(filterData);
        }
    }

    /**
     * Each call within the delay replaces the pending one, so only the last term is loaded. An
     * empty term clears the search.
     */
    @Override
    public void search(String searchTerm) {
        filterData.productGroupCode = TextUtils.isEmpty(searchTerm) ? null : searchTerm;
        inputHandler.removeCallbacks(searchRunnable);
        inputHandler.postDelayed(searchRunnable, DELAY);
    }

    /**
     * One filter sheet at a time. The sheet reports its filter when it is dismissed; the list is
     * then loaded again from the first page.
     */
    @Override
    public void openFilter() {
        if (dialogOpen || view == null) {
            return;
        }

        dialogOpen = true;
        view.showBottomSheet(ManualFilterBottomSheetFragment.newInstance(filterData, filter -> {
            dialogOpen = false;
            filterData = filter;
            if (view != null) {
                view.applyFilter(filterData);
            }
            loadMore(true);
        }));
    }

    /**
     * Loads the first page with the filter held, sorted by the first sort option unless a sort is
     * set.
     */
    @Override
    public void loadDefaults(Resources resources) {
        if (TextUtils.isEmpty(filterData.sortBy)) {
            filterData.sortBy = resources.getStringArray(R.array.filters_options)[0];
        }
        if (view != null) {
            view.applyFilter(filterData);
        }
        loadMore(true);
    }

    @Override
    public void loadMore(boolean replaceList) {
        if (view == null) {
            Log.e(TAG, "[loadMore] view is null.");
            return;
        }

        final int load = ++loads;
        final int pageToLoad = replaceList ? 1 : page + 1;
        if (replaceList) {
            // The old list's listener must not ask for its next page meanwhile.
            view.removeScrollListener();
        }
        view.showProgress(true);

        GetFilteredManualsV2UseCase.FilteredManualsV2Request request = new GetFilteredManualsV2UseCase.FilteredManualsV2Request(
                filterData.productGroup,
                filterData.productGroupCode,
                "all",
                filterData.documentTypes,
                filterData.contentTypes,
                filterData.countries,
                filterData.languages,
                filterData.sortBy,
                pageToLoad,
                Locale.getDefault().getLanguage());

        UseCaseHandler.getInstance().execute(new GetFilteredManualsV2UseCase(), request,
                new UseCase.UseCaseCallback<GetFilteredManualsV2UseCase.FilteredManualsV2Response>() {
                    @Override
                    public void onSuccess(GetFilteredManualsV2UseCase.FilteredManualsV2Response response) {
                        if (load != loads) {
                            return;
                        }

                        page = response.manuals.getCurrentPage();
                        totalPages = response.manuals.getTotalPages();
                        List<Manual> documents = response.manuals.getDocuments();
                        if (replaceList) {
                            manuals.clear();
                        }
                        manuals.addAll(documents);

                        if (view == null) {
                            Log.e(TAG, "[GetFilteredManualsV2.onSuccess] view is null.");
                            return;
                        }

                        view.showProgress(false);
                        if (manuals.isEmpty()) {
                            view.showNoResults();
                        } else {
                            view.setEmptyVisible(false);
                            view.showManuals(documents, replaceList);
                        }

                        if (page >= totalPages) {
                            view.removeScrollListener();
                        } else if (replaceList) {
                            view.addScrollListener();
                        }
                    }

                    @Override
                    public void onError(GetFilteredManualsV2UseCase.FilteredManualsV2Response response) {
                        if (load != loads || view == null) {
                            return;
                        }

                        view.showProgress(false);
                        if (replaceList) {
                            manuals.clear();
                            view.showNoResults();
                        }
                    }
                });
    }
}
