/*
 * Backs a case list screen: it keeps the current filters (search text, owner, state, date range),
 * a paging cursor and the loaded cases, and turns filter changes into list loads. takeView, the
 * filter setters and a chosen state queue a debounced reload through the handler; when it fires it
 * clears paging and calls loadCases. loadCases picks the offline, pending or filtered use case,
 * keeps its Future so a newer load can cancel it, and sends results back to the view. Every async
 * callback checks that a view is still attached. A single flag allows one bottom sheet at a time,
 * and sheet results may clear paging and reload.
 */
package app.cases;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import app.caseentity.CaseSimpleMultiSNEntity;
import app.casecreate.CaseEditFragment;
import app.feature.flags.SosPreferences;
import app.util.NetworkUtil;
import app.util.TrialDates;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.application.SosLifecycleObserver;
import com.galnomex.sos.domain.cases.CacheCases;
import com.galnomex.sos.domain.cases.CancelCaseOrdersUseCase;
import com.galnomex.sos.domain.cases.CaseListener;
import com.galnomex.sos.domain.cases.DeactivateCase;
import com.galnomex.sos.domain.cases.DeleteUnfinishedCase;
import com.galnomex.sos.domain.cases.GetAllOfflineCases;
import com.galnomex.sos.domain.cases.GetFilteredCases;
import com.galnomex.sos.domain.cases.GetUnfinishedCases;
import com.galnomex.sos.domain.cases.SolveTroubleshootsUseCase;
import com.galnomex.sos.domain.cases.UnfinishedCasesUseCase;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.galnomex.sos.feature.cases.detailoverview.CaseDetailOverviewActivity;
import com.galnomex.sos.feature.cases.statefilter.CaseStateFilterBottomSheetFragment;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.melvitra.support.webservices.utils.DateFormatter;
import com.melvitra.support.webservices.utils.DateFormatters;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;

import filter.CaseStateOption;
import model.CaseSummary;

public class CaseOverviewPresenter implements CasePresenter, SosLifecycleObserver.TokenRefreshingObserver {

    /**
     * Attached screen, or null before takeView and after dropView. Every use case callback checks
     * it before touching the UI.
     */
    private CaseView view;
    /**
     * Future of the latest list load. Only loadCases assigns it, and it cancels an unfinished one
     * before starting the next.
     */
    private Future loadTask;

    // Filter parameter
    private String searchText = null;
    /**
     * The only value that sets the request's owner flag to true. Any other value, such as the
     * "Company" set by resetFilters, sends false.
     */
    private String ownerFilter = "My Cases";
    /**
     * Selects the load: "Pending" runs the unfinished-cases use case. "Open" and "Closed" send
     * true or false as the open flag, and any other value sends null.
     */
    private String stateFilter = "Open";
    /**
     * Formatted date string. A null value here or in toDate is filled with the default range by
     * updateDateRange at the start of the next load.
     */
    private String fromDate = null;
    private String toDate = null;
    /**
     * Paging cursor: the id of the last item of the latest non-empty filtered page. While it is
     * null, the next result replaces the list and the view is told to refresh. Otherwise the
     * result is appended.
     */
    private String lastCaseId;
    /**
     * True when the latest filtered page came back with no items. Success handlers then call
     * enableRefresh instead of attachScrollListener.
     */
    private boolean listEmpty = false;

    // Data storage
    private final List<CaseSummary> cases = new ArrayList<>();
    /**
     * Holds only the result of the latest pending load and is replaced on each one.
     */
    private final List<CaseSimpleMultiSNEntity> selectedCases = new ArrayList<>();

    /**
     * Set when a sheet is shown and cleared by each sheet result callback. Every sheet-opening
     * method returns early while it is true.
     */
    private boolean bottomSheetShown = false;

    // State variables to prevent starting the same load twice
    private boolean statusLoading = false;
    /**
     * These busy flags and statusLoading keep the three static loads from running twice at once.
     * Each is cleared in both the success and the error callback, so a failed load can run again.
     */
    private boolean detailsLoading = false;
    private boolean devicesLoading = false;

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the presenter, so
     * refreshTask and loadCases run there.
     */
    private final Handler handler = new Handler();

    private final long debounceDelayMs = 500;
    /**
     * Time of the last debounced load. 0 means none yet, and scheduleReload seeds it only in that
     * case.
     */
    private long lastRefreshMillis = 0;

    /**
     * One shared Runnable instance, so removeCallbacks in scheduleReload can find and drop a
     * reload that is still pending.
     */
    private final Runnable refreshTask = this::onRefreshTick;

    @Override
    public void takeView(CaseView view) {
        this.view = view;
        // Registers for token refresh events, so a load that returns early during a refresh is
        // restarted by onTokenRefreshed.
        SosApplication.getInstance().getLifecycleObserver().addRefreshingObserver(this);

        scheduleReload();
    }

    @Override
    public void dropView() {
        // Restores the default filters and clears paging. The null dates make the next load
        // recompute the default range.
        view = null;
        fromDate = null;
        toDate = null;
        searchText = null;
        ownerFilter = "My Cases";
        stateFilter = "Open";
        clearPaging();
    }

    @Override
    public void setSearchText(String searchText) {
        // Each setter below stores the value and restarts the 500 ms debounce, so quick typing
        // leads to at most one load after input pauses.
        this.searchText = searchText;
        scheduleReload();
    }

    @Override
    public void setOwnerFilter(String ownerFilter) {
        this.ownerFilter = ownerFilter;
        scheduleReload();
    }

    @Override
    public void setStateFilter(String stateFilter){
        // Only stores the value. It takes effect on the next load, which this method does not
        // start.
        this.stateFilter = stateFilter;
    }

    @Override
    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
        scheduleReload();
    }

    @Override
    public void setToDate(String toDate) {
        this.toDate = toDate;
        scheduleReload();
    }

    @Override
    public void resetFilters(){
        stateFilter = "Open";
        ownerFilter = "Company";
        updateDateRange(true);
        searchText = "";
        cases.clear();
        selectedCases.clear();
    }

    @Override
    public void loadCases() {
        if (view == null) {
            Log.e("CaseOverviewPresenter", "[loadCases] view is null.");
            return;
        }

        // A running load is cancelled and this call goes on to start a new one.
        if (loadTask != null && !loadTask.isDone()) {
            Log.d("CaseOverviewPresenter", "[loadCases] load list usecase is still running -> cancel it and load new.");
            // cancel(true) also interrupts the worker if it is running. Callbacks of the old task
            // may still arrive if it already finished.
            loadTask.cancel(true);
        }

        if (loadTask != null && loadTask.isCancelled()) {
            Log.d("CaseOverviewPresenter", "[loadCases] load list usecase is cancelled.");
        }

        // The network state reaches the view before the token check, even when that check makes
        // this call return.
        view.onNetworkStateChanged(NetworkUtil.isOnline());
        // While a token refresh is running, nothing is loaded and the spinner is not started.
        // onTokenRefreshed calls loadCases again.
        if(SosApplication.getInstance().getLifecycleObserver().isRefreshingToken()){
            return;
        }
        view.setLoading(true);

        // Fills only missing dates, so a range the user chose is kept.
        updateDateRange(false);

        // The offline branch needs all three conditions. When offline without them, the last else
        // branch only stops the spinner.
        if (NetworkUtil.isOffline() && SosPreferences.Companion.isOfflineAvailable() && TrialDates.hasAnyStartDate()) {
            GetAllOfflineCases.GetAllOfflineCasesRequest request = new GetAllOfflineCases.GetAllOfflineCasesRequest();
            loadTask = UseCaseHandler.getInstance().execute(new GetAllOfflineCases(), request, new UseCase.UseCaseCallback<GetAllOfflineCases.GetAllOfflineCasesResponse>() {
                @Override
                public void onError(GetAllOfflineCases.GetAllOfflineCasesResponse response) {
                    if (view == null) {
                        Log.e("CaseOverviewPresenter", "[GetOfflineCases.onError] view is null.");
                        return;
                    }
                    view.setLoading(false);
                    view.showEmptyState(stateFilter);
                }

                @Override
                public void onSuccess(GetAllOfflineCases.GetAllOfflineCasesResponse response) {
                    boolean refresh = false;
                    // The offline branch never sets lastCaseId, so it replaces the list only when
                    // paging was cleared before.
                    if (lastCaseId == null) {
                        cases.clear();
                        refresh = true;
                    }

                    // Cases are stored before the view check, so the data is kept even if the
                    // screen is gone.
                    cases.addAll(response.offlineCases);

                    if (view == null) {
                        Log.e("CaseOverviewPresenter", "[GetOfflineCases.onSuccess] view is null.");
                        return;
                    }

                    view.setLoading(false);
                    // listEmpty is not updated in this branch. It reads the value left by the last
                    // filtered load or by clearPaging.
                    if (listEmpty) {
                        view.enableRefresh();
                    } else {
                        view.attachScrollListener();
                    }
                    view.showCaseList(response.offlineCases, stateFilter, refresh);
                }
            });
        } else if (NetworkUtil.isOnline()) {
            if ("Pending".equals(stateFilter)) {
                GetUnfinishedCases.GetUnfinishedCasesRequest request = new GetUnfinishedCases.GetUnfinishedCasesRequest();
                loadTask = UseCaseHandler.getInstance()
                        .execute(new GetUnfinishedCases(), request, new UseCase.UseCaseCallback<GetUnfinishedCases.GetUnfinishedCasesResponse>() {
                            @Override
                            public void onError(GetUnfinishedCases.GetUnfinishedCasesResponse response) {
                                if (view == null) {
                                    Log.e("CaseOverviewPresenter", "[GetPendingCases.onError] view is null.");
                                    return;
                                }
                                view.setLoading(false);
                                view.showEmptyState(stateFilter);
                            }

                            @Override
                            public void onSuccess(GetUnfinishedCases.GetUnfinishedCasesResponse response) {
                                // Pending results do not change the cursor. refresh only reports
                                // whether paging was cleared.
                                boolean refresh = lastCaseId == null;
                                if (view == null) {
                                    Log.e("CaseOverviewPresenter", "[GetPendingCases.onSuccess] view is null.");
                                    return;
                                }
                                // The whole selection is replaced with this response, not merged.
                                selectedCases.clear();
                                selectedCases.addAll(response.unfinishedCases);
                                view.setLoading(false);
                                view.showOrderList(response.unfinishedCases, stateFilter, refresh);
                            }
                        });
            } else {
                GetFilteredCases.GetFilteredCasesRequest request;

                switch (stateFilter){
                    case "Open":
                        // The arguments are: open flag, whether only the user's own cases are
                        // wanted, date range, search text, the cursor to page after, and two
                        // unused nulls.
                        request = new GetFilteredCases.GetFilteredCasesRequest(true, "My Cases".equals(ownerFilter), fromDate, toDate, searchText, lastCaseId, null, null);
                        break;
                    case "Closed":
                        request = new GetFilteredCases.GetFilteredCasesRequest(false, "My Cases".equals(ownerFilter), fromDate, toDate, searchText, lastCaseId, null, null);
                        break;
                    default:
                        request = new GetFilteredCases.GetFilteredCasesRequest(null, "My Cases".equals(ownerFilter), fromDate, toDate, searchText, lastCaseId, null, null);
                        break;
                }

                loadTask = UseCaseHandler.getInstance()
                        .execute(new GetFilteredCases(), request, new UseCase.UseCaseCallback<GetFilteredCases.GetFilteredCasesResponse>() {
                            @Override
                            public void onError(GetFilteredCases.GetFilteredCasesResponse response) {
                                if (view == null) {
                                    Log.e("CaseOverviewPresenter", "[GetFilteredCasesV2.onError] view is null.");
                                    return;
                                }

                                view.setLoading(false);
                                view.showEmptyState(stateFilter);
                            }

                            @Override
                            public void onSuccess(GetFilteredCases.GetFilteredCasesResponse response) {
                                boolean refresh = false;
                                if (lastCaseId == null) {
                                    cases.clear();
                                    refresh = true;
                                }

                                cases.addAll(response.caseList.getItems());
                                // Counts only this page, so an empty page after earlier pages sets
                                // the flag even though cases is not empty.
                                listEmpty = response.caseList.getItems().size() <= 0;

                                // Example: a page whose last item has id "c42" sets lastCaseId to
                                // "c42", and the next load asks for the page after it. An empty
                                // page leaves the cursor unchanged.
                                if (!listEmpty) {
                                    CaseSummary last = response.caseList.getItems().get(response.caseList.getItems().size() - 1);
                                    lastCaseId = last.getId();
                                }

                                if (view == null) {
                                    Log.e("CaseOverviewPresenter", "[GetFilteredCasesV2.onSuccess] view is null.");
                                    return;
                                }

                                view.setLoading(false);
                                if (listEmpty) {
                                    view.enableRefresh();
                                } else {
                                    view.attachScrollListener();
                                }

                                view.showCaseList(response.caseList.getItems(), stateFilter, refresh );
                            }
                        });
            }
        } else {
            // Neither offline mode nor network is available, so the spinner just stops and the
            // list stays as it is.
            if (view != null) {
                view.setLoading(false);
            }
        }
    }

    /**
     * One Calendar serves both dates. toDate becomes 23:59:59 of tomorrow. If that branch ran, the
     * calendar is still at tomorrow, and fromDate becomes 00:00:00 of tomorrow minus 91 days,
     * which is 90 days before today. If only fromDate is missing, it counts from today and lands
     * 91 days back. isForced overwrites both dates.
     */
    private void updateDateRange(boolean isForced) {
        DateFormatter formatter = DateFormatters.createDefault(Locale.getDefault());

        Calendar calendar = Calendar.getInstance();
        if(toDate == null || isForced) {
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            toDate = formatter.formatDate(calendar.getTime());
        }

        if(fromDate == null || isForced) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.add(Calendar.DAY_OF_YEAR, -91);
            fromDate = formatter.formatDate(calendar.getTime());
        }
    }

    @Override
    public void loadStaticData() {
        // Needs the network and a trial start date. Each of the three loads skips itself while it
        // is already running.
        if (NetworkUtil.isOnline() && TrialDates.hasAnyStartDate()) {
            loadStates();
            loadDevices();
            loadDetails();
        }
    }

    @Override
    public void onTokenRefreshed() {
        loadCases();
    }

    @Override
    public void onRefreshFailed() {
        // Closes every activity in the task and sends the user back to authentication.
        SosApplication.getInstance().getStore().finishAffinity();
        SosApplication.getInstance().getStore().startActivity(AuthenticationActivity.class, null);
    }

    @Override
    public void showSteps() {
        if (bottomSheetShown) return;
        // The sheet reports back through onStateSheetResult. bottomSheetShown is set only when a
        // view can show it.
        CaseEditFragment createFragment = CaseEditFragment.newCreateInstance(this::onStateSheetResult);
        if (view != null) {
            bottomSheetShown = true;
            view.showBottomSheet(createFragment);
        } else {
            Log.e("CaseOverviewPresenter", "[showSteps] view is null.");
        }
    }

    /**
     * A draft switches the filter to "Pending". Any other result moves the filter from "Pending"
     * back to "Open". Only a canceled result clears paging and reloads, so a state change alone
     * does not load.
     */
    private void onStateSheetResult(boolean canceled, boolean draft) {
        bottomSheetShown = false;
        if (view != null) {
            view.closeBottomSheet();
        }
        if (draft) {
            stateFilter = "Pending";
            if (view != null) {
                view.showPendingStatus();
            }
        } else {
            if(stateFilter.equals("Pending")){
                stateFilter = "Open";
                if (view != null) {
                    view.setStatusFilter("Open");
                }
            }
        }

        if (canceled) {
            clearPaging();
            loadCases();
        }
    }

    @Override
    public void showStateFilter() {
        if (bottomSheetShown) return;

        // The sheet opens with the current state preselected and reports through onStateSelected.
        CaseStateFilterBottomSheetFragment sheet = CaseStateFilterBottomSheetFragment.newInstance(stateFilter, this::onStateSelected);
        if (view != null) {
            bottomSheetShown = true;
            view.showBottomSheet(sheet);
        } else {
            Log.e("CaseOverviewPresenter", "[showSteps] view is null.");
        }
    }

    /**
     * The sheet is closed first in every case. A null option or state leaves the filter unchanged.
     * The filter is set without a view, but the label update and the reload need one.
     */
    private void onStateSelected(CaseStateOption selectedOption) {
        bottomSheetShown = false;
        if (view != null) {
            view.closeBottomSheet();
        }
        if(selectedOption == null || selectedOption.getState() == null) return;

        stateFilter = selectedOption.getState();
        if (view != null && stateFilter != null && !TextUtils.isEmpty(stateFilter)) {
            view.setStatusFilter(stateFilter);
            scheduleReload();
        }
    }

    @Override
    public void editUnfinishedCase(CaseSimpleMultiSNEntity caze) {
        if (bottomSheetShown) return;
        // The sheet result goes to onEditSheetResult, which reloads only on cancel.
        CaseEditFragment editFragment = CaseEditFragment.newPendingInstance(caze, this::onEditSheetResult);

        if (view != null) {
            bottomSheetShown = true;
            view.showBottomSheet(editFragment);
        } else {
            Log.e("CaseOverviewPresenter", "[editUnfinishedCase] view is null.");
        }
    }

    @Override
    public void cancelCaseOrders(String caseState) {
        if (view != null) {
            view.setLoading(true);
        }

        CancelCaseOrdersUseCase.CancelCaseOrdersRequest request = new CancelCaseOrdersUseCase.CancelCaseOrdersRequest(caseState);
        UseCaseHandler.getInstance().execute(new CancelCaseOrdersUseCase(), request, new UseCase.UseCaseCallback<CancelCaseOrdersUseCase.CancelCaseOrdersResponse>() {
            @Override
            public void onSuccess(CancelCaseOrdersUseCase.CancelCaseOrdersResponse response) {
                if (view == null) {
                    Log.e("CaseOverviewPresenter", "[PostCancelCaseOrders.onSuccess] view is null.");
                    return;
                }

                view.setLoading(false);
                view.showOrderCancelledToast();
                loadCases();
            }

            @Override
            public void onError(CancelCaseOrdersUseCase.CancelCaseOrdersResponse response) {
                if (view == null) {
                    Log.e("CaseOverviewPresenter", "[PostCancelCaseOrders.onError] view is null.");
                    return;
                }

                view.setLoading(false);
                view.showErrorToast();
            }
        });
    }

    @Override
    public void deactivateCase(String caseId) {
        // Ignored while a sheet is open. On success the spinner stops and the edit sheet opens;
        // its result is handled by onDeactivateResult.
        if (bottomSheetShown) return;
        // Expects an attached view at this point.
        view.setLoading(true);

        DeactivateCase.DeactivateCaseRequest request = new DeactivateCase.DeactivateCaseRequest(caseId);
        UseCaseHandler.getInstance().execute(new DeactivateCase(), request, new UseCase.UseCaseCallback<DeactivateCase.DeactivateCaseResponse>() {
            @Override
            public void onSuccess(DeactivateCase.DeactivateCaseResponse response) {
                if (view == null) {
                    Log.e("CaseOverviewPresenter", "[PostCaseDeactivate.onSuccess] view is null.");
                    return;
                }

                view.setLoading(false);

                // caseId is captured by the callback, so the edit sheet is for the case that was
                // just deactivated.
                CaseEditFragment editFragment = CaseEditFragment.newEditInstance(caseId,
                        (canceled, draft) -> onDeactivateResult(canceled, draft));
                if (view != null) {
                    bottomSheetShown = true;
                    view.showBottomSheet(editFragment);
                } else {
                    Log.e("CaseOverviewPresenter", "[editUnfinishedCase] view is null.");
                }
            }

            @Override
            public void onError(DeactivateCase.DeactivateCaseResponse response) {
                if (view == null) {
                    Log.e("CaseOverviewPresenter", "[PostCaseDeactivate.onError] view is null.");
                    return;
                }

                view.setLoading(false);
                view.showServerError();
            }
        });
    }

    @Override
    public void openCaseDetail(String caseId) {
        // The detail screen receives the id under the "case-id" key through the application store.
        Bundle b = new Bundle();
        b.putString("case-id", caseId);
        SosApplication.getInstance().getStore().startActivity(CaseDetailOverviewActivity.class, b);
    }

    @Override
    public void createMultiSnCase(String caseId) {
        if (view != null) {
            view.setLoading(true);
        }

        DeleteUnfinishedCase.DeleteUnfinishedCaseRequest request = new DeleteUnfinishedCase.DeleteUnfinishedCaseRequest(caseId);

        UseCaseHandler.getInstance().execute(new DeleteUnfinishedCase(), request, new UseCase.UseCaseCallback<DeleteUnfinishedCase.DeleteUnfinishedCaseResponse>() {
            @Override
            public void onSuccess(DeleteUnfinishedCase.DeleteUnfinishedCaseResponse response) {
                if (view == null) {
                    Log.e("CaseOverviewPresenter", "[PostCreateMultiSNCase.onSuccess] view is null");
                    return;
                }

                view.setLoading(false);
                view.showSyncToast();
                loadCases();
            }

            @Override
            public void onError(DeleteUnfinishedCase.DeleteUnfinishedCaseResponse response) {
                if (view == null) {
                    Log.e("CaseOverviewPresenter", "[PostCreateMultiSNCase.onError] view is null");
                    return;
                }

                view.setLoading(false);
                view.showNoticeToast();
            }
        });
    }

    /**
     * The draft flag is ignored here. Only a cancel clears paging and reloads from the first page.
     */
    private void onEditSheetResult(boolean canceled, boolean draft) {
        bottomSheetShown = false;
        if (view != null) {
            view.closeBottomSheet();
        }
        if (canceled) {
            clearPaging();
            loadCases();
        }
    }

    /**
     * Works like onEditSheetResult for the sheet that deactivateCase opens.
     */
    private void onDeactivateResult(boolean canceled, boolean draft) {
        bottomSheetShown = false;
        if (view != null) {
            view.closeBottomSheet();
        }
        if (canceled) {
            clearPaging();
            loadCases();
        }
    }

    // Debounces reloads: the pending reload is replaced by a new one
    private void scheduleReload() {
        // Drops any reload that is still queued, so only the last call within the 500 ms window
        // runs.
        handler.removeCallbacks(refreshTask);

        // Seeds the reference time on the first call, so the first tick's check compares against
        // that call's time.
        if (lastRefreshMillis == 0) {
            lastRefreshMillis = System.currentTimeMillis();
        }

        handler.postDelayed(refreshTask, debounceDelayMs);
    }

    /**
     * Loads only if strictly more than 500 ms passed since the last load. Example: a load at 1000
     * ms and a setter call at 1200 ms give a tick near 1700 ms, and 1700 > 1500 passes.
     */
    private void onRefreshTick() {
        long currTimeMillis = System.currentTimeMillis();

        if (currTimeMillis > lastRefreshMillis + debounceDelayMs) {
            Log.d("CaseOverviewPresenter", "run: loadCases.");
            lastRefreshMillis = currTimeMillis;

            clearPaging();
            loadCases();
        }
    }

    /**
     * Resetting the cursor and empty flag makes the next result replace the list, not append to
     * it.
     */
    private void clearPaging() {
        lastCaseId = null;
        listEmpty = false;
        cases.clear();
    }

    private void loadStates() {
        if (statusLoading) {
            return;
        }
        statusLoading = true;

        // Progress from the use case reaches the view through messageListener. The same listener
        // is passed to all three static loads.
        CacheCases.CacheCasesRequest request = new CacheCases.CacheCasesRequest(messageListener);

        UseCaseHandler.getInstance().execute(new CacheCases(), request, new UseCase.UseCaseCallback<CacheCases.CacheCasesResponse>() {
            @Override
            public void onSuccess(CacheCases.CacheCasesResponse response) {
                statusLoading = false;
            }

            @Override
            public void onError(CacheCases.CacheCasesResponse response) {
                statusLoading = false;
            }
        });
    }

    private void loadDevices() {
        if (devicesLoading) {
            return;
        }
        devicesLoading = true;

        SolveTroubleshootsUseCase.SolveTroubleshootsRequest request = new SolveTroubleshootsUseCase.SolveTroubleshootsRequest(messageListener);

        UseCaseHandler.getInstance().execute(new SolveTroubleshootsUseCase(), request, new UseCase.UseCaseCallback<SolveTroubleshootsUseCase.SolveTroubleshootsResponse>() {
            @Override
            public void onSuccess(SolveTroubleshootsUseCase.SolveTroubleshootsResponse response) {
                devicesLoading = false;
            }

            @Override
            public void onError(SolveTroubleshootsUseCase.SolveTroubleshootsResponse response) {
                devicesLoading = false;
            }
        });
    }

    private void loadDetails() {
        if (detailsLoading) {
            return;
        }
        detailsLoading = true;

        UnfinishedCasesUseCase.UnfinishedCasesRequest request = new UnfinishedCasesUseCase.UnfinishedCasesRequest(messageListener);

        UseCaseHandler.getInstance().execute(new UnfinishedCasesUseCase(), request, new UseCase.UseCaseCallback<UnfinishedCasesUseCase.UnfinishedCasesResponse>() {
            @Override
            public void onSuccess(UnfinishedCasesUseCase.UnfinishedCasesResponse response) {
                detailsLoading = false;
            }

            @Override
            public void onError(UnfinishedCasesUseCase.UnfinishedCasesResponse response) {
                detailsLoading = false;
            }
        });
    }

    /**
     * Forwards each progress message and status code to the view's item update. Messages that
     * arrive without a view are dropped.
     */
    private final CaseListener messageListener = new CaseListener() {
        @Override
        public void onResult(String message, int statusCode) {
            if (view == null) {
                return;
            }

            view.updateItem(message, statusCode);
        }
    };
}
