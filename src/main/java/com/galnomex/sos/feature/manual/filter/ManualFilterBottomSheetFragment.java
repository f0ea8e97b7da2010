package com.galnomex.sos.feature.manual.filter;

import base.BaseBottomSheetFragment;

import filtering.FilterPresenter;
import filtering.FilterView;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.widgets.ButtonWidget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.util.Arrays;
import java.util.List;

/**
 * Overview sheet listing each filter category with its current value; the presenter opens the
 * per-category pickers and pushes new state back through showFilters.
 */
public class ManualFilterBottomSheetFragment extends BaseBottomSheetFragment implements FilterView {
    public final FilterPresenter presenter = new ManualFilterPresenter();
    public BottomSheetBehavior behavior;
    @BindView
    protected MaterialButton closeAction;
    @BindView
    protected ScrollView contentScroll;
    @BindView
    protected ButtonWidget filterContentTypesAction;
    @BindView
    protected ButtonWidget filterCountriesAction;
    @BindView
    protected ButtonWidget filterDocumentTypesAction;
    @BindView
    protected ButtonWidget filterLanguagesAction;
    @BindView
    protected ButtonWidget filterProductGroupAction;
    @BindView
    protected ButtonWidget filterSortByAction;
    @BindView
    protected ProgressBar progressBar;
    @BindView
    protected MaterialButton resetAction;
    @BindView
    protected LinearLayout sheetContainer;
    /**
     * Must be non-null before the view is created: applyState and onDismiss both read it.
     */
    public FilterData filterState;
    public ResultListener resultListener;


    public interface ResultListener {
        void onFilterResult(FilterData filter);
    }

    /**
     * Can run more than once: showBottomSheet sets it up again after opening a child picker.
     */
    private void setupBehavior() {
        behavior = BottomSheetBehavior.s0(sheetContainer);

        behavior.R0(true);
        behavior.M0(false);
        behavior.Y0(true);
        behavior.b(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Keeps the given filter and listener as they are; the listener receives the final state on
     * dismiss, so it must be set.
     */
    public static ManualFilterBottomSheetFragment newInstance(FilterData filter, ResultListener listener) {
        ManualFilterBottomSheetFragment fragment = new ManualFilterBottomSheetFragment();
        fragment.filterState = filter;
        fragment.resultListener = listener;
        return fragment;
    }

    /**
     * Shows filter values
     */
    private void applyState() {
        // Each setter shows null as an empty label, except sortBy, which keeps its previous text.
        setProductGroup(filterState.productGroup);
        setContentTypes(filterState.contentTypes);
        setDocumentTypes(filterState.documentTypes);
        setLanguages(filterState.languages);
        setCountries(filterState.countries);
        setSortBy(filterState.sortBy);
    }

    @Override
    public void showFilters(FilterData filter) {
        // Replaces the held state, so the value reported on dismiss is the latest one pushed here.
        filterState = filter;
        applyState();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupBehavior();
        applyState();
    }

    @Override
    public void showError() {
        Toast.makeText(k4(), B2(R.string.widget_error_message), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closeBottomSheet() {
        // Nothing to hide until setupBehavior has run.
        if (behavior == null) { return; }
        behavior.b(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void showLoadError() {
        Toast.makeText(k4(), B2(R.string.load_error_message), Toast.LENGTH_SHORT).show();
    }

    @Override
    public View getScrollView() {
        return contentScroll;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.bottom_sheet_content_filter, container, false);
        ButterKnife.bind(this, view);
        // Views are bound before the presenter gets this view, so any call back from setFilter
        // finds the buttons bound.
        super.onCreateView(inflater,container,savedInstanceState);
        // Attached here and detached in n3 before the superclass teardown.
        presenter.takeView(this);
        presenter.setFilter(filterState);
        SosApplication.getInstance().getHelper().logEvent("Manuals", "manuals_filters_opened");
        return view;
    }

    public void setContentTypes(List<String> contentTypes) {
        if(contentTypes != null) {
            // Values are joined with a comma and space, e.g. ["German", "English"] shows "German,
            // English"; null and an empty list both show an empty label.
            filterContentTypesAction.setValue(String.join(", ", contentTypes));
        } else {
            filterContentTypesAction.setValue("");
        }
    }

    public void setCountries(List<String> countries) {
        if(countries != null) {
            filterCountriesAction.setValue(String.join(", ", countries));
        } else {
            filterCountriesAction.setValue("");
        }
    }

    @Override
    public void n3() {
        presenter.dropView();
        super.n3();
    }

    public void setDocumentTypes(List<String> documentTypes) {
        if(documentTypes != null) {
            filterDocumentTypesAction.setValue(String.join(", ", documentTypes));
        } else {
            filterDocumentTypesAction.setValue("");
        }
    }

    public void setLanguages(List<String> languages) {
        if(languages != null) {
            filterLanguagesAction.setValue(String.join(", ", languages));
        } else {
            filterLanguagesAction.setValue("");
        }
    }

    @OnClick
    public void onClickContentTypes() {
        presenter.onContentTypesClicked();
    }

    @OnClick
    public void onClickCountries() {
        presenter.onCountriesClicked();
    }

    @OnClick
    public void onClickDocumentTypes() {
        presenter.onDocumentTypesClicked();
    }

    @OnClick
    public void onClickLanguages() {
        presenter.onLanguagesClicked();
    }

    @OnClick
    public void onClickProductGroup() {
        presenter.onProductGroupClicked();
    }

    @OnClick
    public void onClickSortBy() {
        presenter.onSortByClicked();
    }

    @Override
    @OnClick
    public void onCloseClicked() {
        L4();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reported on every dismiss, whatever the cause, before the superclass handles it;
        // resultListener must not be null.
        resultListener.onFilterResult(filterState);
        super.onDismiss(dialog);
    }

    @OnClick
    public void onResetClicked() {
        presenter.onResetClicked();
    }

    @Override
    public List<String> getSortOptions() {
        // Options come from a resource array, so their order and text follow the current locale's
        // resources.
        return Arrays.asList(u2().getStringArray(R.array.sort_options));
    }

    public void setProductGroup(String productGroup) {
        // Null and empty both show an empty label.
        if(productGroup != null && !productGroup.isEmpty()) {
            filterProductGroupAction.setValue(productGroup);
        } else {
            filterProductGroupAction.setValue("");
        }
    }

    @Override
    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setSortBy(String sortBy) {
        // A null value leaves the previous label in place instead of clearing it.
        if (sortBy != null) {
            filterSortByAction.setValue(sortBy);
        }
    }

    @Override
    public void showBottomSheet(BottomSheetDialogFragment fragment) {
        // The soft keyboard is hidden using this sheet's window token before the child sheet
        // opens.
        InputMethodManager imm = (InputMethodManager) j4().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(m4().getWindowToken(), 0);
        fragment.Y4(j4().getSupportFragmentManager(), fragment.D2());
        setupBehavior();
    }
}
