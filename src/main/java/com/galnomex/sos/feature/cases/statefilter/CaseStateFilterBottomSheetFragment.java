package com.galnomex.sos.feature.cases.statefilter;

import filter.CaseStateOption;
import filter.SelectableItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.feature.RoundedBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment (bottom-sheet implementation) to show the state filter options for the case overview
 * used to filter for the initial selected filter / or the currently applied/selected filter
 */
public class CaseStateFilterBottomSheetFragment extends RoundedBottomSheetDialogFragment {

    /**
     * Options in display order. The position passed back on click is an index into this list.
     */
    public final List<SelectableItem> filterItems = new ArrayList<>();

    public SelectableItem selectedItem = null;

    public StateFilterAdapter adapter;

    /**
     * Callback listener class to receive selection of filter items
     */
    public interface FilterSelectionListener {
        void onFilterSelected(final CaseStateOption item);
    }

    @BindView(R.id.case_state_filter_list)
    protected RecyclerView filterList;

    /**
     * Filter applied when the sheet opens. Null or empty makes the adapter preselect "Open".
     */
    public String state;

    public FilterSelectionListener listener;

    private static final String KEY_STATE = "state";

    public static CaseStateFilterBottomSheetFragment newInstance(final String filter, final FilterSelectionListener listener) {
        CaseStateFilterBottomSheetFragment fragment = new CaseStateFilterBottomSheetFragment();
        fragment.state = filter;
        fragment.listener = listener;
        return fragment;
    }

    /**
     * The order of the four options is the order shown, and it fixes the positions reported by
     * clicks.
     */
    private void setupList() {
        this.filterItems.add(new CaseStateOption("All", getString(R.string.case_state_all)));
        this.filterItems.add(new CaseStateOption("Open", getString(R.string.case_state_open)));
        this.filterItems.add(new CaseStateOption("Closed", getString(R.string.case_state_closed)));
        this.filterItems.add(new CaseStateOption("Pending", getString(R.string.case_state_pending)));
        adapter = new StateFilterAdapter(this.filterItems, this.state, this::onItemClicked);

        filterList.setLayoutManager(new LinearLayoutManager(getActivity()));
        filterList.setAdapter(adapter);
    }

    @Override
    public View getContentContainer() {
        return this.filterList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sheet_case_state_filter, container, false);
        ButterKnife.bind(this, view);
        if (savedInstanceState != null) {
            this.state = savedInstanceState.getString(KEY_STATE);
        }
        // super is called after binding and its result is ignored; the view inflated above is the
        // one returned.
        super.onCreateView(inflater, container, savedInstanceState);
        // setup the list
        this.setupList();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_STATE, this.state);
    }

    /**
     * The toggle is overridden by setSelectedPosition, which marks exactly this position. Tapping
     * "Closed" at position 2 leaves only index 2 selected, even if it already was.
     */
    public final void onItemClicked(final CaseStateOption item, int position) {
        // set the selected state toggle
        item.setSelected(!item.isSelected());
        // remember the selected item
        this.selectedItem = item;
        // select the position as selected
        this.adapter.setSelectedPosition(position);
    }

    /**
     * selectedItem is set only by a click, so closing without a tap reports null even when a state
     * was preselected. If no listener is set, the sheet is only dismissed.
     */
    @OnClick(R.id.confirmation_close)
    @Override
    public void onCloseClicked() {
        // if the selected item is set -> return it
        if (this.selectedItem != null) {
            CaseStateOption item = (CaseStateOption) this.selectedItem;
            // close the fragment
            dismiss();

            if (this.listener != null) {
                this.listener.onFilterSelected(item);
            }
        } else {
            // no selection -> return null
            dismiss();
            if (this.listener != null) {
                this.listener.onFilterSelected(null);
            }
        }
    }
}
