/*
 * Main filter sheet for manuals: it shows the current FilterData on six summary buttons and acts
 * as the FilterView of a ManualFilterPresenter. Creation attaches the view to the presenter and
 * hands it the starting filter. Button taps go to the presenter, which opens picker sheets through
 * showBottomSheet, hides this sheet through closeBottomSheet and pushes updated data back through
 * showFilters. filterState is the shared copy of the choices: applyState renders it, and onDismiss
 * hands it to the ResultListener.
 */
package com.galnomex.sos.feature.manual.filter;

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
import com.galnomex.sos.feature.RoundedBottomSheetDialogFragment;
import com.galnomex.sos.widgets.ButtonWidget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.util.Arrays;
import java.util.List;

public class ManualFilterBottomSheetFragment extends RoundedBottomSheetDialogFragment implements FilterView {
    public final FilterPresenter presenter = new ManualFilterPresenter();
    public BottomSheetBehavior behavior;
    @BindView(R.id.closeAction)
    protected MaterialButton closeAction;
    @BindView(R.id.contentScroll)
    protected ScrollView contentScroll;
    @BindView(R.id.filterContentTypesAction)
    protected ButtonWidget filterContentTypesAction;
    @BindView(R.id.filterCountriesAction)
    protected ButtonWidget filterCountriesAction;
    @BindView(R.id.filterDocumentTypesAction)
    protected ButtonWidget filterDocumentTypesAction;
    @BindView(R.id.filterLanguagesAction)
    protected ButtonWidget filterLanguagesAction;
    @BindView(R.id.filterProductGroupAction)
    protected ButtonWidget filterProductGroupAction;
    @BindView(R.id.filterSortByAction)
    protected ButtonWidget filterSortByAction;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.resetAction)
    protected MaterialButton resetAction;
    @BindView(R.id.sheetContainer)
    protected LinearLayout sheetContainer;
    /**
     * Set by newInstance and replaced by showFilters. It must be non-null by onViewCreated, since
     * applyState reads its fields.
     */
    public FilterData filterState;
    /**
     * Called from onDismiss, so it must be set whenever the sheet can be dismissed.
     */
    public ResultListener resultListener;


    public interface ResultListener {
        void onFilterResult(FilterData filter);
    }

    private void setupBehavior() {
        // from throws IllegalArgumentException unless sheetContainer's layout params carry a
        // BottomSheetBehavior, so the layout must provide one.
        behavior = BottomSheetBehavior.from(sheetContainer);

        // Being hideable lets closeBottomSheet reach STATE_HIDDEN. Skipping the collapsed state
        // and disabling drag keep the sheet either fully expanded or hidden.
        behavior.setHideable(true);
        behavior.setDraggable(false);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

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
        // Pushes every field to its button, so a value cleared in filterState also clears the
        // button text. The exception is sort by: setSortBy leaves the old text when given null.
        setProductGroup(filterState.productGroup);
        setContentTypes(filterState.contentTypes);
        setDocumentTypes(filterState.documentTypes);
        setLanguages(filterState.languages);
        setCountries(filterState.countries);
        setSortBy(filterState.sortBy);
    }

    @Override
    public void showFilters(FilterData filter) {
        // Stores the presenter's data so that onDismiss reports it, then renders it.
        filterState = filter;
        applyState();
        // The presenter hides the sheet (closeBottomSheet) when a picker returns: show it again.
        setupBehavior();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The behavior is set before the state is rendered; both need the views bound in
        // onCreateView.
        setupBehavior();
        applyState();
    }

    @Override
    public void showError() {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the presenter reports.
        Toast.makeText(requireContext(), getString(R.string.widget_error_message), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closeBottomSheet() {
        // closeBottomSheet can arrive before onViewCreated has created the behavior; in that case
        // it does nothing.
        if (behavior == null) { return; }
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void showLoadError() {
        Toast.makeText(requireContext(), getString(R.string.load_error_message), Toast.LENGTH_SHORT).show();
    }

    @Override
    public View getContentContainer() {
        return contentScroll;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.bottom_sheet_content_filter, container, false);
        ButterKnife.bind(this, view);
        super.onCreateView(inflater,container,savedInstanceState);
        // Attached here and detached in onDestroyView before the superclass teardown.
        presenter.takeView(this);
        // setFilter runs after takeView, so the presenter can already call back into this sheet
        // while it handles the filter.
        presenter.setFilter(filterState);
        SosApplication.getInstance().getHelper().logEvent("Manuals", "manuals_filters_opened");
        return view;
    }

    public void setContentTypes(List<String> contentTypes) {
        if(contentTypes != null) {
            // Values are joined with a comma and a space, so [EN, DE] shows "EN, DE". Both null
            // and an empty list show an empty value; the other list setters below work the same
            // way.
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
    public void onDestroyView() {
        presenter.dropView();
        super.onDestroyView();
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

    @OnClick(R.id.filterContentTypesAction)
    public void onClickContentTypes() {
        presenter.onContentTypesClicked();
    }

    @OnClick(R.id.filterCountriesAction)
    public void onClickCountries() {
        presenter.onCountriesClicked();
    }

    @OnClick(R.id.filterDocumentTypesAction)
    public void onClickDocumentTypes() {
        presenter.onDocumentTypesClicked();
    }

    @OnClick(R.id.filterLanguagesAction)
    public void onClickLanguages() {
        presenter.onLanguagesClicked();
    }

    @OnClick(R.id.filterProductGroupAction)
    public void onClickProductGroup() {
        presenter.onProductGroupClicked();
    }

    @OnClick(R.id.filterSortByAction)
    public void onClickSortBy() {
        presenter.onSortByClicked();
    }

    @Override
    @OnClick(R.id.closeAction)
    public void onCloseClicked() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is told before the dialog teardown. Close also ends here, so closing
        // reports the current filterState rather than the one the sheet opened with.
        resultListener.onFilterResult(filterState);
        super.onDismiss(dialog);
    }

    @OnClick(R.id.resetAction)
    public void onResetClicked() {
        // Reset is left entirely to the presenter; this sheet keeps no reset logic of its own.
        presenter.onResetClicked();
    }

    @Override
    public List<String> getSortByOptions() {
        // Arrays.asList gives a fixed-size list backed by the resource array, so callers cannot
        // add or remove options.
        return Arrays.asList(getResources().getStringArray(R.array.sort_options));
    }

    public void setProductGroup(String productGroup) {
        // A null or empty group clears the button.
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
        // Unlike the other setters, null leaves the previous sort text shown.
        if (sortBy != null) {
            filterSortByAction.setValue(sortBy);
        }
    }

    @Override
    public void showBottomSheet(BottomSheetDialogFragment fragment) {
        // The soft keyboard is hidden using this sheet's window token before the picker appears
        // over it.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(requireView().getWindowToken(), 0);
        // The picker is shown on the activity's fragment manager, so it is a sibling of this sheet
        // rather than a child.
        fragment.show(requireActivity().getSupportFragmentManager(), fragment.getTag());
        // Sets this sheet back to the expanded state after the picker is shown.
        setupBehavior();
    }
}
