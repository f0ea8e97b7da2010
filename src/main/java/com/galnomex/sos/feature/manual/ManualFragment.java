/*
 * Runs the manuals tab: a search field, a list of filter header, section header and document rows,
 * an endless-scroll loader and a bottom sheet. The presenter comes from MainActivity's session
 * state in onAttach, so it must be set before onCreateView hands this view to it; onResume hands
 * it over again and onDestroy releases it. User input (search, clear, filter header, document
 * taps, reaching the list end) flows to the presenter. The presenter answers through the
 * ManualView callbacks such as showManuals, showProgress, applyFilter and the scroll-listener and
 * bottom-sheet methods. onViewCreated either loads defaults or, when a filter is set, restores the
 * manuals kept in the session.
 */
package com.galnomex.sos.feature.manual;

import manuals.DocumentItem;
import manuals.FilterHeaderItem;
import manuals.ManualPresenter;
import manuals.ManualView;
import manuals.SessionState;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.DisplayUtil;
import com.galnomex.sos.MainActivity;
import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.GalnomexTabFragment;
import com.galnomex.sos.feature.manual.filter.FilterData;
import com.galnomex.sos.widgets.EmptyView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.melvitra.android.library.recyclerviewutils.endless.EndlessRecyclerViewOnScrollListener;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import model.Manual;

public class ManualFragment extends GalnomexTabFragment implements ManualView {
    public static final String TAG = ManualFragment.class.getSimpleName();

    /**
     * Set only when the host is a MainActivity; onViewCreated also casts this same object to
     * SessionState.
     */
    public ManualPresenter presenter;
    public ManualAdapter adapter;
    public BottomSheetBehavior bottomSheetBehavior;
    public LinearLayoutManager layoutManager;
    public EndlessRecyclerViewOnScrollListener scrollListener;

    @BindView(R.id.statusBarMargin) protected View statusBarMargin;
    @BindView(R.id.manualsList) protected RecyclerView manualsList;
    @BindView(R.id.searchIn) protected TextInputEditText searchIn;
    @BindView(R.id.sheetContainer) protected LinearLayout sheetContainer;
    @BindView(R.id.emptyView) protected EmptyView emptyView;
    @BindView(R.id.progress) protected View progress;
    @BindView(R.id.clearAction) protected AppCompatImageView clearAction;

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Builds the behaviour again on every call and ends in the expanded state. It is called from
     * onCreateView, from onResume when missing, and after a sheet is shown.
     */
    private void setupBottomSheet() {
        // BottomSheetBehavior.from throws IllegalArgumentException unless sheetContainer is a
        // direct child of a CoordinatorLayout. Being hideable is what lets closeBottomSheet move
        // to STATE_HIDDEN. Skipping the collapsed state means the sheet only goes between expanded
        // and hidden. With dragging off, only code changes the state.
        bottomSheetBehavior = BottomSheetBehavior.from(sheetContainer);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @OnClick(R.id.clearAction)
    public void onClearClicked() {
        presenter.resetFilters();
        clearAction.setVisibility(View.VISIBLE);
        searchIn.setText("");
        presenter.search("");
        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when getActivity() and its current focus are non-null.
        if(getActivity() != null) {
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Handles the keyboard's search action and also a raw Enter key, for keyboards that send a key
     * event instead of IME_ACTION_SEARCH. Returning true consumes the event; false leaves other
     * actions to the default handling.
     */
    private boolean onEditorAction(TextView textView, final int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            search(Objects.requireNonNull(searchIn.getText()).toString());
            InputMethodManager inputManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(Objects.requireNonNull(requireActivity().getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    public final void search(String searchTerm) {
        presenter.search(searchTerm);
    }

    public static ManualFragment newInstance() {
        return new ManualFragment();
    }

    private void setupList() {
        // Filter header taps go to presenter.openFilter. Document taps log an event first. A mime
        // type containing "pdf" in any case, such as "application/pdf" or "PDF", opens the link
        // through the store's showFileInGoogleDrive. Any other type, null included, opens it with
        // an ACTION_VIEW intent.
        adapter = new ManualAdapter(new ManualAdapter.ItemListener() {
            @Override public void onFilterClicked() {
                getPresenter(ManualFragment.this).openFilter();
            }

            @Override public void onDocumentClicked(DocumentItem document, int position) {
                final String itemType = document.getManual().getMimeType();
                SosApplication.getInstance().getHelper().logEvent("Manuals", "manuals_document_clicked");

                Log.d(ManualFragment.getLogTag(), "OnManualClicked: " + itemType + "; link:" + document.getManual().getLink());
                if(itemType != null && itemType.toLowerCase().contains("pdf")) {
                    SosApplication.getInstance().getStore().showFileInGoogleDrive(document.getManual().getLink());
                } else {
                    Uri uri = Uri.parse(document.getManual().getLink());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the link.
                    requireActivity().startActivity(intent);
                }
            }
        }, getContext());

        layoutManager = new LinearLayoutManager(getContext());
        manualsList.setLayoutManager(layoutManager);
        manualsList.setAdapter(adapter);
    }

    /**
     * With replaceList true and items, they are installed behind the filter header and a new
     * section header; with true and an empty list only the filter header remains; false appends
     * them to the rows already shown.
     */
    @Override public void showManuals(List<Manual> list, boolean replaceList) {
        if(replaceList) {
            if (list.size() > 0) {
                adapter.setDocuments(list);
            } else {
                adapter.resetItems(false, true);
            }
        } else {
            adapter.addDocuments(list);
        }
    }

    @Override public void setEmptyVisible(boolean visible) {
        if(visible) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves only the filter header in the list and makes the empty view visible.
     */
    @Override public void showNoResults() {
        emptyView.setVisibility(View.VISIBLE);
        adapter.resetItems(false, true);
    }

    @Override public void showProgress(boolean show) {
        if(show) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }
    }

    private void setupSearch() {
        searchIn.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Emptying the field, by typing or by setText(""), searches for "" at once, so results
            // reset without pressing search. Non-empty text only shows the clear button and waits
            // for the editor action.
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.length() > 0) {
                    clearAction.setVisibility(View.VISIBLE);
                } else {
                    clearAction.setVisibility(View.INVISIBLE);
                    presenter.search("");
                }
            }

            @Override public void afterTextChanged(Editable editable) {

            }
        });

        searchIn.setOnEditorActionListener(this::onEditorAction);
    }

    private void setupStatusBar() {
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            // Lay out behind the status bar
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            Integer statusBarHeight = DisplayUtil.getStatusBarHeight();
            if(statusBarHeight != null) {
                statusBarMargin.getLayoutParams().height = statusBarHeight;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_manual, container, false);
        ButterKnife.bind(this, view);

        // The list, search field and bottom sheet are set up after binding and before takeView, so
        // every view the presenter can reach through ManualView already exists.
        setupList();
        setupSearch();
        setupStatusBar();
        setupBottomSheet();

        presenter.takeView(this);
        SosApplication.getInstance().getHelper().logEvent("Manuals", "manuals_overview");
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A filter counts as empty when all four lists are empty and both product group fields are
        // null; sortBy is not part of this check.
        FilterData filters = ((SessionState)presenter).getFilterData();
        if(filters.contentTypes.isEmpty() &&
            filters.countries.isEmpty() &&
            filters.documentTypes.isEmpty() &&
            filters.languages.isEmpty() &&
            filters.productGroup == null &&
            filters.productGroupCode == null) {
            // no filter activated
            presenter.loadDefaults(getResources());
        } else {
            // load manuals of filter
            if(presenter instanceof SessionState) {
                List<Manual> manuals = ((SessionState)presenter).getManuals();
                if(manuals == null || manuals.isEmpty()) {
                    // load defaults if filter found and no manuals in session
                    presenter.loadDefaults(getResources());
                    return;
                }

                // setup filter application
                showManuals(manuals, true);
                emptyView.setVisibility(View.GONE);
                FilterHeaderItem item = new FilterHeaderItem();
                // FilterHeaderViewHolder.bind only checks that this text is non-empty before
                // showing its own applied label, so any non-empty value gives the same result.
                item.setText(String.valueOf(R.string.manuals_filter_applied));
                adapter.setFilterHeader(item);

                // put a set product group code into the search field
                if (filters.productGroupCode != null && !filters.productGroupCode.isEmpty()) {
                    // This also fires the text watcher, which shows the clear button for the
                    // non-empty code.
                    searchIn.setText(filters.productGroupCode);
                }
            } else {
                // load defaults if presenter holds no session state
                presenter.loadDefaults(getResources());
            }
        }
    }

    @Override public void applyFilter(FilterData filters) {
        adapter.applyFilter(filters);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof MainActivity) {
            // The presenter is fetched from the activity rather than created here; onViewCreated
            // reads the filters and manuals it holds to restore the list.
            presenter = ((MainActivity) context).getSessionState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(bottomSheetBehavior == null) {
            setupBottomSheet();
        }

        // takeView also runs in onCreateView, so on first display the presenter receives this
        // fragment twice.
        presenter.takeView(this);
    }

    @Override public void closeBottomSheet() {
        // Calls arriving before setupBottomSheet has run are ignored.
        if(bottomSheetBehavior == null) {
            return;
        }

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public List<String> getFilterOptions() {
        // The same array whose first entry ManualAdapter.isFilterActive treats as the default
        // sort.
        return Arrays.asList(getResources().getStringArray(R.array.filters_options));
    }

    @Override public void showBottomSheet(BottomSheetDialogFragment sheet) {
        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(requireView().getWindowToken(), 0);
        sheet.show(requireActivity().getSupportFragmentManager(), sheet.getTag());
        setupBottomSheet();
    }

    /**
     * Static accessor the anonymous adapter listener and scroll listener use to reach the
     * presenter.
     */
    static public ManualPresenter getPresenter(ManualFragment f) {
        return f.presenter;
    }

    @Override public void addScrollListener() {
        // Removing the previous listener first keeps at most one endless-scroll listener on the
        // list, even after removeScrollListener.
        if(scrollListener != null) {
            manualsList.removeOnScrollListener(scrollListener);
        }

        scrollListener = new EndlessRecyclerViewOnScrollListener(5) {
            @Override
            public void onLoadMore(int i, int recyclerViewItemCount) {
                // Each load-more request from the listener goes to presenter.loadMore(false).
                getPresenter(ManualFragment.this).loadMore(false);
            }

            @Override
            public void onScroll(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }
        };

        manualsList.addOnScrollListener(scrollListener);
    }

    /**
     * scrollListener stays set, so a later addScrollListener passes the same instance to
     * removeOnScrollListener again before creating a new one.
     */
    @Override public void removeScrollListener() {
        if(scrollListener != null) {
            manualsList.removeOnScrollListener(scrollListener);
        }
    }

    @Override public void onDestroy() {
        // Detach from the presenter before super.onDestroy runs.
        presenter.dropView();
        super.onDestroy();
    }
}
