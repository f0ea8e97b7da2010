/*
 * Presenter for the case overview list. It holds the current filters (search, type, status, start
 * and end date) and loads cases page by page with GetFilteredCases. Filter changes go through a
 * 500 ms debounce that resets paging and reloads; the create-case sheet reloads directly when it
 * asks to. The next page is fetched by pageDate, the creation date of the last case received; null
 * means a fresh list. takeView registers for token-refresh events and loads at once. A load that
 * meets a running token refresh is picked up again in onTokenRefreshed. dropView restores default
 * filters and paging.
 */
package com.galnomex.sos.feature.cases;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.application.SosLifecycleObserver;
import com.galnomex.sos.domain.CaseItem;
import com.galnomex.sos.domain.cases.GetFilteredCases;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.galnomex.sos.feature.cases.create.CreateCaseBottomSheetFragment;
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

public class CaseOverviewPresenter implements CaseOverviewContract.Presenter,
                                              SosLifecycleObserver.TokenRefreshingObserver
{
    private static final String TAG = "CaseOverviewPresenter";
    private CaseOverviewContract.View view;
    private String searchQuery = null;
    /**
     * Defaults, restored by dropView. "My Cases" makes the request's second argument true. A
     * status of "Open" or "Closed" becomes true or false in the first argument; any other status
     * becomes null.
     */
    private String typeFilter = "My Cases";
    private String statusFilter = "Open";
    private String startDate = null;
    private String endDate = null;
    /**
     * Set when a page comes back empty; the scroll listener is then removed.
     */
    private boolean listEndReached = false;
    /**
     * Null means the next load starts a new list. Otherwise it holds the creation date of the last
     * case received, sent with the request to get the following page.
     */
    private String pageDate;
    /**
     * Collects every page received since the last reset; cleared by resetPaging and when a first
     * page arrives.
     */
    private final List<CaseItem> caseList = new ArrayList<>();
    /**
     * The last started load, kept so the next loadCases can cancel it if it hasn't finished.
     */
    private Future future;
    /**
     * Shared by both bottom sheets, so only one opens at a time. Set when a sheet is shown and
     * cleared in that sheet's callback.
     */
    private boolean isDialogOpen = false;
    private boolean isLoading = false;

    /**
     * Bound to the looper of the thread that creates the presenter; runs the debounced reload.
     */
    private Handler inputHandler = new Handler();
    private long delay = 500;
    private long lastInput = 0;
    /**
     * Reloads only if now is past lastInput + delay, then stores now. lastInput holds the first
     * input time and afterwards the time of the last reload, not every change. E.g. lastInput
     * 1,000 and delay 500: a run at 1,501 resets paging, loads, and sets lastInput to 1,501.
     */
    private Runnable inputFinishRunnable = () ->
    {
        long now = System.currentTimeMillis();
        if (now > (lastInput + delay))
        {
            Log.d(TAG, "run: loadCases.");
            lastInput = now;
            resetPaging();
            loadCases();
        }
    };

    /**
     * This loads cases delayed to avoid many service requests while user changes filters.
     */
    private void loadCasesDelayed()
    {
        // Removing the pending run first folds a burst of changes into one run, delay ms after the
        // last change.
        inputHandler.removeCallbacks(inputFinishRunnable);

        // Only the very first input seeds lastInput; after that only the runnable updates it.
        if (lastInput == 0)
        {
            lastInput = System.currentTimeMillis();
        }

        inputHandler.postDelayed(inputFinishRunnable, delay);
    }

    @Override
    public void onCreateCreateCase()
    {
        // A tap while either sheet is open is ignored.
        if (isDialogOpen) return;

        // Show create case dialog
        CreateCaseBottomSheetFragment createCaseDialog = CreateCaseBottomSheetFragment.newInstance(shouldReload ->
        {
            // The flag is cleared and the sheet closed whatever the result. Only a result asking
            // for a reload resets paging and loads at once, without the debounce.
            isDialogOpen = false;
            if (view != null) {
                view.closeBottomSheet();
            }

            if (shouldReload)
            {
                resetPaging();
                loadCases();
            }
        });

        // The flag is set only when the sheet is really shown, so a missing view can't leave later
        // sheets blocked.
        if (view != null)
        {
            isDialogOpen = true;
            view.showBottomSheet(createCaseDialog);
        }
        else
        {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }

    @Override
    public void onSearchClicked(String queryEncoded)
    {
        // Stored as given and sent with every later request until changed; the reload is
        // debounced.
        searchQuery = queryEncoded;
        loadCasesDelayed();
    }

    @Override
    public void onFilterTypeChanged(String type)
    {
        this.typeFilter = type;
        this.loadCasesDelayed();
    }

    @Override
    public void onFilterStatusClicked()
    {
        if (isDialogOpen) return;

        // The current status filter is handed to the sheet when it is created.
        CaseStateFilterBottomSheetFragment stateFilterDialog = CaseStateFilterBottomSheetFragment.newInstance(statusFilter, item ->
        {
            isDialogOpen = false;
            if (view != null) {
                view.closeBottomSheet();
            }

            // A null selection, or one with no data, leaves the status filter unchanged.
            if (item == null || item.getData() == null) return;

            statusFilter = item.getData();
            // The new status is stored even without a view, but it is only shown and reloaded when
            // a view is attached and the status is non-empty.
            if (view != null && statusFilter != null && !TextUtils.isEmpty(statusFilter))
            {
                view.onFilterStatusChanged(statusFilter);
                loadCasesDelayed();
            }
        });

        if (view != null)
        {
            isDialogOpen = true;
            view.showBottomSheet(stateFilterDialog);
        }
        else
        {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }

    @Override
    public void onStartDateChanged(String dateTimeEncoded)
    {
        // A null date is filled in again by initDates on the next load.
        startDate = dateTimeEncoded;
        this.loadCasesDelayed();
    }

    @Override
    public void onEndDateChanged(String dateTimeEncoded)
    {
        endDate = dateTimeEncoded;
        this.loadCasesDelayed();
    }

    /**
     * Defaults the date range to the 30 days ending tomorrow at noon.
     */
    private void initDates()
    {
        // Both defaults start from today at 12:00:00 local time.
        DateFormatter dateFormatter = DateFormatters.get(Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        if (endDate == null)
        {
            // The same calendar is reused. Filling the end date moves it forward a day, so the
            // start date's -30 counts from there. With today as day D, end is D+1 and start is
            // D-29, both at noon. If only startDate is missing, start is D-30.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            endDate = dateFormatter.fromDate(calendar.getTime());
        }

        if (startDate == null)
        {
            calendar.add(Calendar.DAY_OF_YEAR, -30);
            startDate = dateFormatter.fromDate(calendar.getTime());
        }
    }

    @Override
    public void loadCases()
    {
        // With no view nothing is requested, so calls from filters or token refresh do nothing
        // until takeView.
        if (view == null)
        {
            Log.e(TAG, "[loadCases] view is null.");
            return;
        }

        // A running load is cancelled and this call goes on to start a new one.
        if (future != null && !future.isDone())
        {
            Log.d(TAG, "[loadCases] load list usecase is still running -> cancel it and load new.");
            future.cancel(true);
        }

        // Also true when the previous load was cancelled earlier; isLoading is cleared before the
        // new request.
        if (future != null && future.isCancelled())
        {
            Log.d(TAG, "[loadCases] load list usecase is cancelled.");
            isLoading = false;
        }

        // Progress is shown even if the load is deferred for a token refresh; the later loadCases
        // from onTokenRefreshed finishes the request.
        view.showProgressBar(true);

        // If token refreshing is currently running, loading cases will be handled after refreshed succeeded
        if (SosApplication.get().lifecycleObserver().isRefreshingToken()) return;

        initDates();

        GetFilteredCases.RequestValues request;

        // The three branches differ only in the first argument. The second is true only for "My
        // Cases", and the last two are always null.
        if ("Open".equals(statusFilter))
        {
            request = new GetFilteredCases.RequestValues(true,
                                                         "My Cases".equals(typeFilter),
                                                         startDate,
                                                         endDate,
                                                         searchQuery,
                                                         pageDate,
                                                         null,
                                                         null);
        }
        else if ("Closed".equals(statusFilter))
        {
            request = new GetFilteredCases.RequestValues(false,
                                                         "My Cases".equals(typeFilter),
                                                         startDate,
                                                         endDate,
                                                         searchQuery,
                                                         pageDate,
                                                         null,
                                                         null);
        }
        else
        {
            request = new GetFilteredCases.RequestValues(null,
                                                         "My Cases".equals(typeFilter),
                                                         startDate,
                                                         endDate,
                                                         searchQuery,
                                                         pageDate,
                                                         null,
                                                         null);
        }

        // The returned Future is kept so the next loadCases can cancel this request if it is still
        // running.
        this.future = UseCaseHandler.getInstance()
                                    .execute(new GetFilteredCases(),
                                             request,
                                             new UseCase.UseCaseCallback<GetFilteredCases.ResponseValues>()
                                             {
                                                 @Override
                                                 public void onSuccess(GetFilteredCases.ResponseValues response)
                                                 {
                                                     // A page that arrives after dropView, which reset
                                                     // the paging state, is dropped.
                                                     if (view == null)
                                                     {
                                                         Log.e(TAG, "[GetFilteredCases.onSuccess] view is null.");
                                                         return;
                                                     }

                                                     boolean isNewList = false;

                                                     // A null pageDate marks the first page: the stored
                                                     // list is cleared and the view gets isNewList true.
                                                     if (pageDate == null)
                                                     {
                                                         caseList.clear();
                                                         isNewList = true;
                                                     }

                                                     isLoading = false;

                                                     caseList.addAll(response.caseDataPagingItem.page());

                                                     // An empty page ends paging and leaves pageDate
                                                     // unchanged. E.g. a page of 20 cases keeps paging
                                                     // and sets pageDate to the 20th case's creation
                                                     // date.
                                                     listEndReached = response.caseDataPagingItem.page()
                                                                                                 .size() <= 0;

                                                     // Set next page date
                                                     if (!listEndReached)
                                                     {
                                                         CaseItem item = response.caseDataPagingItem.page()
                                                                                                    .get(
                                                                                                            response.caseDataPagingItem.page()
                                                                                                                                       .size() - 1);
                                                         pageDate = item.creationDate();
                                                     }

                                                     view.showProgressBar(false);

                                                     // The scroll listener is attached only while more
                                                     // pages may exist.
                                                     if (listEndReached)
                                                     {
                                                         view.removeScrollListener();
                                                     }
                                                     else
                                                     {
                                                         view.addScrollListener();
                                                     }

                                                     // The view gets just the newly received page, not
                                                     // caseList, along with the active status and
                                                     // isNewList.
                                                     view.setLoadedCases(response.caseDataPagingItem.page(),
                                                                         statusFilter,
                                                                         isNewList);
                                                 }

                                                 @Override
                                                 public void onError(GetFilteredCases.ResponseValues response)
                                                 {
                                                     if (view == null)
                                                     {
                                                         Log.e(TAG, "[GetFilteredCases.onError] view is null.");
                                                         return;
                                                     }

                                                     view.showProgressBar(false);

                                                     // Hides progress and reports the failure with the
                                                     // current status filter.
                                                     view.showCaseLoadedError(statusFilter);
                                                 }
                                             });
    }

    @Override
    public void openDetail(String caseId)
    {
        // The case id goes to the detail screen under the key "case-id".
        Bundle bundle = new Bundle();
        bundle.putString("case-id", caseId);
        SosApplication.get()
                      .navigator()
                      .startActivity(CaseDetailOverviewActivity.class, bundle);
    }

    /**
     * Returns to first-page state, so the next successful load clears and refills caseList and
     * gives the view isNewList true.
     */
    private void resetPaging()
    {
        pageDate = null;
        isLoading = false;
        listEndReached = false;
        caseList.clear();
    }

    @Override
    public void takeView(CaseOverviewContract.View view)
    {
        this.view = view;
        // Registers for token-refresh events before loading, so a load deferred by a running
        // refresh is picked up in onTokenRefreshed.
        SosApplication.get().lifecycleObserver().addRefreshingObserver(this);

        loadCases();
    }

    @Override
    public void dropView()
    {
        // Restores the same defaults as the field initialisers and clears paging. A later takeView
        // then starts a fresh list with newly computed default dates, and results from loads still
        // running are dropped by the view null check.
        view = null;
        startDate = null;
        endDate = null;
        searchQuery = null;
        typeFilter = "My Cases";
        statusFilter = "Open";
        resetPaging();
    }

    @Override
    public void onTokenRefreshed()
    {
        // Re-runs the load that was skipped during the refresh; it does nothing if no view is
        // attached.
        loadCases();
    }

    @Override
    public void onRefreshFailed()
    {
        // go to login page
        SosApplication.get().navigator().finish();
        // Asks the navigator to finish the current screen, then opens the authentication screen
        // with no extras.
        SosApplication.get().navigator().startActivity(AuthenticationActivity.class, null);
    }
}
