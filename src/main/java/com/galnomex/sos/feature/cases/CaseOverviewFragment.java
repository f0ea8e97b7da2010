/*
 * A tab fragment that lists cases and pending orders, with a search box, filter headers,
 * swipe-to-refresh and a bottom sheet. It acts as the CaseView for a CasePresenter. User input
 * such as taps, menu choices, search text and filter changes goes to the presenter, and the
 * presenter calls back the show and set methods to fill the adapter, switch the empty view and
 * show toasts, dialogs or sheets. The presenter is attached in onResume and dropped in onDestroy.
 * The static closedFilter and initialStatus carry a "Closed" start filter from newClosedInstance
 * into the next onCreateView, which clears the flag. shouldRefresh decides whether onResume resets
 * search and filters.
 */
package com.galnomex.sos.feature.cases;

import app.cases.CaseOverviewPresenter;
import app.cases.CasePresenter;
import app.cases.CaseView;
import app.cases.DataItem;
import app.cases.ListItem;
import app.cases.ListItemBase;
import app.caseentity.CaseSimpleMultiSNEntity;
import app.feature.flags.SosPreferences;
import app.util.DisplayUtil;
import app.util.NetworkUtil;
import app.util.PickupState;
import app.util.TrialDates;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.GalnomexTabFragment;
import com.galnomex.sos.feature.exchange.ExchangeWebviewActivity;
import com.galnomex.sos.widgets.EmptyView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.melvitra.android.library.recyclerviewutils.endless.EndlessRecyclerViewOnScrollListener;

import java.util.List;
import java.util.Objects;

import model.CaseSummary;

public class CaseOverviewFragment extends GalnomexTabFragment implements CaseView {
    public static final String TAG = CaseOverviewFragment.class.getSimpleName();
    /**
     * Static, so it is shared by every instance; newClosedInstance sets it, and setupCaseList and
     * onCreateView read it.
     */
    public static String initialStatus;
    /**
     * Static, so it applies to whichever instance next creates its view, not only the one
     * newClosedInstance returned; onCreateView sets it back to false after use.
     */
    public static boolean closedFilter = false;
    public CasePresenter presenter = new CaseOverviewPresenter();
    public CaseOverviewAdapter adapter;
    public LinearLayoutManager layoutManager;
    public EndlessRecyclerViewOnScrollListener scrollListener;
    /**
     * Mirrors the last network callback: true when online, where the search row is hidden.
     * isSearchAllowed compares it with the current network state.
     */
    public boolean searchHidden = false;
    /**
     * Stays null until onResume or showBottomSheet calls setupBottomSheet, which is why
     * closeBottomSheet checks for null.
     */
    public BottomSheetBehavior bottomSheet;
    /**
     * True means the next onResume call resets search and filters. It is set to false just before
     * navigating to a case, order or draft, so coming back keeps the current filters.
     */
    public boolean shouldRefresh = true;
    /**
     * The bound views below are assigned by CaseOverviewFragment_ViewBinding once onCreateView
     * calls ButterKnife.bind, and its unbind sets them to null again.
     */
    @BindView(2131362076)
    protected LinearLayout sheetContainer;
    @BindView(2131362619)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(2131362301)
    protected RecyclerView caseList;
    @BindView(2131362064)
    protected EmptyView emptyView;
    @BindView(2131362264)
    protected TextInputEditText searchIn;
    @BindView(2131361880)
    protected AppCompatImageView clearAction;
    @BindView(2131361891)
    protected View createAction;
    @BindView(2131362613)
    protected View statusBarMargin;
    @BindView(2131362568)
    protected View searchView;

    /**
     * The sheet opens fully expanded and cannot be dragged, and skipping the collapsed state means
     * hiding goes straight from expanded to hidden, so only code such as closeBottomSheet can hide
     * it. Each call replaces the behavior reference.
     */
    private void setupBottomSheet() {
        bottomSheet = BottomSheetBehavior.from(sheetContainer);
        bottomSheet.setHideable(true);
        bottomSheet.setDraggable(false);
        bottomSheet.setSkipCollapsed(true);
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public static CaseOverviewFragment newInstance() {
        return new CaseOverviewFragment();
    }

    /**
     * Writes static fields rather than fragment arguments; initialStatus becomes "Closed" even
     * when the flag passed in is false.
     */
    public static CaseOverviewFragment newClosedInstance(boolean closedFilter) {
        CaseOverviewFragment fragment = new CaseOverviewFragment();
        CaseOverviewFragment.closedFilter = closedFilter;
        CaseOverviewFragment.initialStatus = "Closed";
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume creates the behavior; later resumes keep the existing one.
        if(bottomSheet == null) {
            setupBottomSheet();
        }
        presenter.takeView(this);
        // Runs after takeView so the presenter already has a view to report to.
        if(SosPreferences.Companion.isOfflineAvailable()) {
            presenter.loadStaticData();
        }
        updateCreateAction();
        // A false flag covers a single resume and is then restored. Example: opening a case sets
        // it to false, so coming back keeps the filters and sets it to true, and a later resume
        // resets them.
        if(shouldRefresh) {
            resetScreen();
        } else {
            shouldRefresh = true;
        }
    }

    /**
     * Writes nothing to the bundle, so this fragment carries no search text or filters across
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    private void setupCaseList() {
        adapter = new CaseOverviewAdapter(new CaseOverviewAdapter.CaseEventListener() {
            public void onMoreClick(ListItem listItem, int i, View view) {
                // While offline, tapping the more button does nothing.
                if (NetworkUtil.isOnline()) {
                    // ListItemBase rows get the full case menu, handled by onCaseMenuItem.
                    // DataItem rows get the reduced menu, handled by onDataMenuItem.
                    if (listItem instanceof ListItemBase) {
                        showCaseMenuFor(CaseOverviewFragment.this, view, (ListItemBase) listItem, menuItem -> {
                            return onCaseMenuItem((ListItemBase) listItem, menuItem);
                        });
                    } else if (listItem instanceof DataItem) {
                        showSecondaryMenuFor(CaseOverviewFragment.this, view, menuItem -> {
                            return onDataMenuItem((DataItem) listItem, menuItem);
                        });
                    }
                }
            }

            public void onItemClick(ListItem listItem, int i) {
                if (listItem instanceof ListItemBase) {
                    ListItemBase lib = (ListItemBase) listItem;
                    // Only cases with no offline state open. A case still waiting to sync shows
                    // an info dialog when online, and nothing happens when offline.
                    if (lib.getItem().getStatusCode() == 0) {
                        setShouldRefresh(CaseOverviewFragment.this, false);
                        getPresenter(CaseOverviewFragment.this).openCaseDetail(lib.getItem().getId());
                    } else if (NetworkUtil.isOnline()) {
                        showInfoDialogFor(CaseOverviewFragment.this);
                    }
                } else if (listItem instanceof DataItem) {
                    // Unlike the menu's open action, this path leaves shouldRefresh true, so the
                    // next onResume resets the filters.
                    getPresenter(CaseOverviewFragment.this).editUnfinishedCase(((DataItem) listItem).getData());
                }
            }

            public void onFilterStatusClick() {
                getPresenter(CaseOverviewFragment.this).showStateFilter();
            }

            // Returns true for every item, including ids that no case matches. Each action that
            // leaves the screen clears shouldRefresh first so the filters survive the return;
            // close stays on the screen and leaves it as it is.
            private boolean onCaseMenuItem(ListItemBase cs, MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_close:
                        getPresenter(CaseOverviewFragment.this).deactivateCase(cs.getItem().getId());
                        break;
                    case R.id.action_open:
                        setShouldRefresh(CaseOverviewFragment.this, false);
                        getPresenter(CaseOverviewFragment.this).openCaseDetail(cs.getItem().getId());
                        break;
                    case R.id.action_cancel_order:
                        setShouldRefresh(CaseOverviewFragment.this, false);
                        cancelOrder(CaseOverviewFragment.this, cs.getItem().getId());
                        break;
                    case R.id.action_new_order:
                        setShouldRefresh(CaseOverviewFragment.this, false);
                        createOrder(CaseOverviewFragment.this, cs.getItem().getId());
                }

                return true;
            }

            // Both actions leave the screen, so each one clears shouldRefresh first. The method
            // returns true for any item.
            private boolean onDataMenuItem(DataItem dataItem, MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_open:
                        setShouldRefresh(CaseOverviewFragment.this, false);
                        getPresenter(CaseOverviewFragment.this).editUnfinishedCase(dataItem.getData());
                        break;
                    case R.id.action_multi_delivery_add:
                        setShouldRefresh(CaseOverviewFragment.this, false);
                        getPresenter(CaseOverviewFragment.this).createMultiSnCase(dataItem.getData().getItemId());
                        break;
                }
                return true;
            }

            public void onTypeSelected(String s) {
                // The adapter header and the presenter filter are updated together so the header
                // always shows the active filter. The same holds for the dates below.
                getAdapter(CaseOverviewFragment.this).setHeaderType(s);
                getPresenter(CaseOverviewFragment.this).setOwnerFilter(s);
            }

            public void onStartDateChanged(String s) {
                getAdapter(CaseOverviewFragment.this).setHeaderStartDate(s);
                getPresenter(CaseOverviewFragment.this).setFromDate(s);
            }

            public void onEndDateChanged(String s) {
                getAdapter(CaseOverviewFragment.this).setHeaderEndDate(s);
                getPresenter(CaseOverviewFragment.this).setToDate(s);
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        caseList.setLayoutManager(layoutManager);
        refreshLayout.setEnabled(true);
        // A swipe goes through refreshCases, which either rebuilds the fragment or re-sends the
        // search text.
        refreshLayout.setOnRefreshListener(() -> {
           refreshCases();
        });
        caseList.setAdapter(adapter);
        // Reads closedFilter before onCreateView clears it, because onCreateView calls
        // setupCaseList first. The header therefore shows "Closed" for a closed instance.
        if(closedFilter) {
            adapter.setHeaderStatus(CaseOverviewFragment.initialStatus);
        }
    }

    /**
     * These static forwarders take the fragment as an argument and either read a field or call the
     * matching instance method. The adapter listener and the text watcher call them with
     * CaseOverviewFragment.this.
     */
    public static CaseOverviewAdapter getAdapter(CaseOverviewFragment fr) {
        return fr.adapter;
    }

    public static CasePresenter getPresenter(CaseOverviewFragment fr) {
        return fr.presenter;
    }

    public static void setShouldRefresh(CaseOverviewFragment fr, boolean shouldRefresh) {
        fr.shouldRefresh = shouldRefresh;
    }

    public static void cancelOrder(CaseOverviewFragment fr, String id) {
        fr.showCancelDialog(id);
    }

    public static void createOrder(CaseOverviewFragment fr, String id) {
        fr.openCreateOrder(id);
    }

    public static void showCaseMenuFor(CaseOverviewFragment fr, View v, ListItemBase i, PopupMenu.OnMenuItemClickListener listener) {
        fr.showCaseMenu(v, i, listener);
    }

    public static void showSecondaryMenuFor(CaseOverviewFragment fr, View v, PopupMenu.OnMenuItemClickListener listener) {
        fr.showSecondaryMenu(v, listener);
    }

    public static void showInfoDialogFor(CaseOverviewFragment fr) {
        fr.showInfoDialog();
    }

    public static void performSearchFor(CaseOverviewFragment fr) {
        fr.performSearch();
    }

    /**
     * The positive button cancels the case's orders through the presenter. The negative button has
     * no listener, so it only closes the dialog.
     */
    public final void showCancelDialog(String id) {
        Log.d(TAG, "[cancelOrderClicked]");
        (new AlertDialog.Builder(requireContext())).setTitle(getString(R.string.order_cancel)).setMessage(getString(R.string.order_cancel_warning)).setNegativeButton(getString(R.string.action_disapprove), null).setPositiveButton(getString(R.string.order_action_cancel), (dialog, which) -> {
            presenter.cancelCaseOrders(id);
            dialog.dismiss();
        }).create().show();
    }

    /**
     * Passes the case id under the key "caseId" and starts ExchangeWebviewActivity through the
     * application's store.
     */
    public final void openCreateOrder(String id) {
        Log.d(TAG, "[createOrderClicked]");
        Bundle bundle = new Bundle();
        bundle.putString("caseId", id);
        SosApplication.getInstance().getStore().startActivity(ExchangeWebviewActivity.class, bundle);
    }

    /**
     * When isSearchAllowed is true, the fragment is detached and re-attached, which builds its
     * view again. The detach uses commitNow, so it has finished before the attach is queued.
     * Otherwise the current search box text is sent to the presenter.
     */
    public final void refreshCases() {
        if (isSearchAllowed()) {
            getParentFragmentManager().beginTransaction().detach(this).commitNowAllowingStateLoss();
            getParentFragmentManager().beginTransaction().attach(this).commitAllowingStateLoss();
        } else {
            presenter.setSearchText(searchIn.getText().toString());
        }
    }

    /**
     * Removing the endless-scroll listener stops further pages from loading.
     */
    public void enableRefresh() {
        refreshLayout.setEnabled(true);
        if (scrollListener != null) {
            caseList.removeOnScrollListener(scrollListener);
        }
    }

    public void closeBottomSheet() {
        if(bottomSheet == null) {
            return;
        }
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void setLoading(final boolean loading) {
        // Posting delays the change until the view's message queue handles it, so the spinner is
        // switched after any pending work on the view.
        refreshLayout.post(() -> refreshLayout.setRefreshing(loading));
    }

    /**
     * The old listener is removed first, so only one paging listener is ever attached. onLoadMore
     * ignores page and total and calls loadCases with no arguments.
     */
    public void attachScrollListener() {
        if (scrollListener != null) {
            caseList.removeOnScrollListener(scrollListener);
        }

        scrollListener = new EndlessRecyclerViewOnScrollListener(5) {
            public void onLoadMore(int page, int total) {
                presenter.loadCases();
            }

            public void onScroll(RecyclerView view, int dx, int dy) {
            }
        };
        caseList.addOnScrollListener(scrollListener);
    }

    public void showErrorToast() {
        Toast.makeText(requireContext(), getString(R.string.common_error_with_info), Toast.LENGTH_SHORT).show();
    }

    public void showPendingStatus() {
        adapter.setHeaderStatus("Pending");
    }

    public void updateItem(String orderId, int position) {
        // The presenter may call this before onCreateView has created the adapter; in that case
        // nothing happens.
        if (adapter != null) {
            adapter.setCaseState(orderId, position);
        }
    }

    /**
     * Clearing the search box runs the text watcher's empty branch, which hides the clear icon and
     * sends an empty search before the filters reset. The method needs bound views and an adapter.
     */
    public void resetScreen() {
        searchIn.setText("");
        adapter.setHeaderType("Company");
        presenter.setOwnerFilter("Company");
        adapter.setHeaderStatus("Open");
        presenter.resetFilters();
    }

    public void showServerError() {
        Toast.makeText(requireContext(), getString(R.string.offline_sync_notice), Toast.LENGTH_SHORT).show();
    }

    public void showOrderCancelledToast() {
        Toast.makeText(requireContext(), getString(R.string.order_cancelled), Toast.LENGTH_SHORT).show();
    }

    public void showSyncToast() {
        Toast.makeText(requireContext(), getString(R.string.sync_notice), Toast.LENGTH_SHORT).show();
    }

    public void showNoticeToast() {
        Toast.makeText(requireContext(), getString(R.string.case_notice), Toast.LENGTH_SHORT).show();
    }

    /**
     * Matching ignores case. Any status other than these four leaves the previous description
     * unchanged.
     */
    public final void setEmptyDescription(String status) {
        if (status.equalsIgnoreCase("All")) {
            emptyView.setDescription(getString(R.string.case_list_empty_all));
        } else if (status.equalsIgnoreCase("Open")) {
            emptyView.setDescription(getString(R.string.case_list_empty_open));
        } else if (status.equalsIgnoreCase("Closed")) {
            emptyView.setDescription(getString(R.string.case_list_empty_closed));
        } else if (status.equalsIgnoreCase("Pending")) {
            emptyView.setDescription(getString(R.string.case_list_empty_pending));
        }
    }

    public void showEmptyState(String status) {
        adapter.resetItems(false, true);
        setEmptyDescription(status);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void showCaseList(List<CaseSummary> cases, String status, boolean noConnection) {
        // With noConnection false, cases are appended as the next page and visibility is left
        // alone. With true, the list is replaced and the empty view is switched. Example: an empty
        // list with status "Open" shows the empty view with the open-case text.
        if (!noConnection) {
            adapter.addCases(cases);
        } else if (cases.size() > 0) {
            emptyView.setVisibility(View.GONE);
            caseList.setVisibility(View.VISIBLE);
            adapter.showCases(cases, false);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            setEmptyDescription(status);
            adapter.showCases(cases, false);
        }
    }

    public void showOrderList(List<CaseSimpleMultiSNEntity> orderList, String status, boolean noConnection) {
        // Follows the same rules as showCaseList, but for pending orders, using addPendingCases
        // and showPendingCases.
        if (!noConnection) {
            adapter.addPendingCases(orderList);
        } else if (orderList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            caseList.setVisibility(View.VISIBLE);
            adapter.showPendingCases(orderList, false);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            setEmptyDescription(status);
            adapter.showPendingCases(orderList, false);
        }
    }

    public void showBottomSheet(BottomSheetDialogFragment dialog) {
        // Hides the keyboard using the fragment's root view before showing the dialog, then sets
        // up a fresh expanded sheet behavior. requireView throws if the fragment has no view.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(requireView().getWindowToken(), 0);
        dialog.show(getParentFragmentManager(), dialog.getTag());
        setupBottomSheet();
    }

    public void setStatusFilter(String status) {
        adapter.setHeaderStatus(status);
    }

    private TextView.OnEditorActionListener mSearchListener = (textView, actionId, keyEvent) -> {
        // Only the keyboard's search action is handled. Other actions return false, so the default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            return true;
        } else {
            return false;
        }
    };

    public final boolean isSearchAllowed() {
        // onNetworkStateChanged sets searchHidden to the online state, so this is true only while
        // the network state matches the last callback. Example: the callback reported online, so
        // searchHidden is true, and the device is now offline; the result is false.
        return (searchHidden && NetworkUtil.isOnline()) || (!searchHidden && NetworkUtil.isOffline());
    }

    public void onNetworkStateChanged(boolean isOnline) {
        searchHidden = isOnline;
        // Online always hides the search row. Offline shows it only when TrialDates has no start
        // date.
        if (isOnline) {
            searchView.setVisibility(View.GONE);
        } else {
            if(!TrialDates.hasAnyStartDate()) {
                searchView.setVisibility(View.VISIBLE);
            } else {
                searchView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is dropped before the fragment finishes destroying, so it no longer calls
        // back into this view.
        presenter.dropView();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.case_overview, container, false);
        // Binding must come first, because the setup methods use the bound views. setupCaseList
        // must run before closedFilter is cleared below.
        ButterKnife.bind(this, view);
        setupStatusBar();
        setupCaseList();
        setupSearch();
        SosApplication.getInstance().getHelper().logEvent("Cases", "case_overview");
        if (closedFilter) {
            presenter.setStateFilter(initialStatus);
            closedFilter = false;
        }
        return view;
    }

    public final void showCaseMenu(View v, ListItemBase item, PopupMenu.OnMenuItemClickListener listener) {
        // Nothing is shown when the fragment has no context. Close is shown only for editable
        // cases. Both order actions are hidden while pickup is ready; otherwise each follows the
        // case's own flag. Multi-delivery add never appears in this menu.
        if (getContext() != null) {
            PopupMenu popupMenu = new PopupMenu(getContext(), v, Gravity.END);
            popupMenu.getMenuInflater().inflate(R.menu.case_overview_menu, popupMenu.getMenu());
            popupMenu.getMenu().findItem(R.id.action_close).setVisible(item.getItem().isEditable());
            if (PickupState.fromApp().isReadyForPickup()) {
                popupMenu.getMenu().findItem(R.id.action_new_order).setVisible(false);
                popupMenu.getMenu().findItem(R.id.action_cancel_order).setVisible(false);
            } else {
                popupMenu.getMenu().findItem(R.id.action_new_order).setVisible(item.getItem().getAllowedToCreateNewOrder());
                popupMenu.getMenu().findItem(R.id.action_cancel_order).setVisible(item.getItem().getCaseCancellationPossible());
            }
            popupMenu.getMenu().findItem(R.id.action_multi_delivery_add).setVisible(false);
            popupMenu.setOnMenuItemClickListener(listener);
            popupMenu.show();
        }
    }

    public final void showSecondaryMenu(View v, PopupMenu.OnMenuItemClickListener listener) {
        // Inflates the same menu but hides close and both order actions. action_open and
        // action_multi_delivery_add stay as inflated, and onDataMenuItem handles them.
        if (getContext() != null) {
            PopupMenu popupMenu = new PopupMenu(getContext(), v, Gravity.END);
            popupMenu.getMenuInflater().inflate(R.menu.case_overview_menu, popupMenu.getMenu());
            popupMenu.getMenu().findItem(R.id.action_close).setVisible(false);
            popupMenu.getMenu().findItem(R.id.action_new_order).setVisible(false);
            popupMenu.getMenu().findItem(R.id.action_cancel_order).setVisible(false);
            popupMenu.setOnMenuItemClickListener(listener);
            popupMenu.show();
        }
    }

    private void setupSearch() {
        searchIn.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence seq, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence seq, int start, int before, int count) {
                // The clear icon follows whether the box holds any text. A search
                // fires once the whole text is at least 4 characters long. Example: typing "ABCD"
                // searches on the fourth key, and pasting "AB" into "CD" searches at once.
                if (seq.length() > 0) {
                    clearAction.setVisibility(View.VISIBLE);
                    if (seq.length() >= 4) {
                        performSearchFor(CaseOverviewFragment.this);
                    }
                } else {
                    clearAction.setVisibility(View.INVISIBLE);
                    // Empty text goes straight to the presenter, because performSearch would skip
                    // an empty string.
                    presenter.setSearchText("");
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        searchIn.setOnEditorActionListener(mSearchListener);
    }

    public final void performSearch() {
        String searchString = searchIn.getText().toString();

        // Empty text only stops the spinner and makes no presenter call. Non-empty text of any
        // length is sent, unlike the watcher's 4-character minimum. Example: "AB" searches here
        // when the keyboard's search action is used.
        if (TextUtils.isEmpty(searchString)) {
            refreshLayout.setRefreshing(false);
        } else {
            presenter.setSearchText(searchString);
        }
    }

    public final void showInfoDialog() {
        (new AlertDialog.Builder(requireContext())).setMessage(getString(R.string.open_sync_case_notice)).setCancelable(false).setPositiveButton(getString(android.R.string.ok), null).create().show();
    }

    public final void updateCreateAction() {
        // When offline without offline mode, the button is disabled but its visibility is not
        // changed. Otherwise it is enabled and visible only while an order is active; INVISIBLE
        // keeps its space in the layout.
        if (NetworkUtil.isOffline() && !SosPreferences.Companion.isOfflineAvailable()) {
            createAction.setEnabled(false);
            return;
        }
        createAction.setEnabled(true);
        boolean canCreate = PickupState.fromApp().isOrderActive();
        createAction.setVisibility(canCreate ? View.VISIBLE : View.INVISIBLE);
    }

    private void setupStatusBar() {
        if (getActivity() != null) {
            // FLAG_LAYOUT_NO_LIMITS lets the window draw under the status bar, so the spacer view
            // is sized to the status bar height to keep content clear of it. A null height leaves
            // the layout height as it is.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            Integer sh = DisplayUtil.getStatusBarHeight();
            if (sh != null) {
                statusBarMargin.getLayoutParams().height = sh;
            }
        }
    }

    /**
     * Clearing the text runs the watcher's empty branch, which hides the clear icon again after
     * the line above has shown it and already sends an empty search.
     */
    @OnClick({2131361880})
    public void onClearClicked() {
        clearAction.setVisibility(View.VISIBLE);
        searchIn.setText("");
        presenter.setSearchText("");

        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = null;
        // getCurrentFocus can return null; requireNonNull then throws, and the catch only logs it,
        // so the keyboard stays up when nothing has focus.
        try {
            view = requireActivity().getCurrentFocus();
            Objects.requireNonNull(view);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("error", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }

    @OnClick({2131361891})
    public void onClickCreateCase() {
        // Goes on only when online, or when offline with offline mode available, which is the
        // opposite of the case where updateCreateAction disables the button.
        if (!NetworkUtil.isOnline() && !(NetworkUtil.isOffline() && SosPreferences.Companion.isOfflineAvailable())) {
            return;
        }
        presenter.showSteps();
    }

    /**
     * Searches with whatever text the box holds, with no minimum length.
     */
    @OnClick({2131361961})
    public void onSearchClicked() {
        performSearch();
    }

}
