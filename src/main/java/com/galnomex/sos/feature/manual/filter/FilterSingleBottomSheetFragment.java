package com.galnomex.sos.feature.manual.filter;

import filtering.FilterItem;
import filtering.FilterOption;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.galnomex.sos.R;

import java.util.List;

/**
 * Single-choice picker; allOption is an extra first entry shown only for product groups and
 * reported as null.
 */
public class FilterSingleBottomSheetFragment extends FilterBottomSheetFragment {
    public ManualFilterAdapter adapter;
    public String selected;
    public SingleSelectionCallback callback;
    public String initialSelected;
    public String allOption;


    /**
     * @param selected the default option to be marked as selected
     */
    public static FilterSingleBottomSheetFragment newInstance(FilterData.FilterType type, List<String> items, String selected, SingleSelectionCallback callback) {
        FilterSingleBottomSheetFragment fragment = new FilterSingleBottomSheetFragment();
        fragment.selections.addAll(items);
        fragment.callback = callback;
        fragment.selected = selected;
        fragment.initialSelected = selected;
        fragment.sortType = type;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read here because onAttach runs before onCreateView, and so before setupAdapter inserts
        // it.
        allOption = getString(R.string.all_products);
    }

    @Override
    public void setupAdapter() {
        if(sortType == FilterData.FilterType.PRODUCT_GROUP) {
            // The all entry goes first, and a null or empty selection maps to it, so some entry is
            // always marked.
            selections.add(0,allOption);
            if (selected == null || selected.isEmpty()) {
                this.selected = allOption;
            }
        }
        adapter = new ManualFilterAdapter(getActivity(), selections, selected, (item, position) -> onItemClicked(item, position));

        filterList.setLayoutManager(new LinearLayoutManager(getActivity()));
        filterList.setAdapter(adapter);
    }

    public final void onItemClicked(FilterItem item, int position) {
        selected = ((FilterOption) item).getValue();

        adapter.setSelectedPosition(position);
    }

    @OnClick(R.id.applyAction)
    public void onApplyClicked() {
        dismiss();
        // Picking the all entry means no product group filter, which is reported as null.
        if (allOption.equals(selected)) {
            callback.onResult(null);
        } else {
            callback.onResult(filterValue(selected));
        }
    }

    @OnClick(R.id.closeAction)
    @Override
    public void onCloseClicked() {
        dismiss();
        // Close reports the value from opening, or null if that value is no longer offered.
        callback.onResult(filterValue(initialSelected));
    }

    /**
     * Checks if the provided value matches one of the {@link #selections}. If not, returns null, otherwise
     * returns the value as provided.
     * @param value the option intended to be returned once the callback is closed
     * @return either the given value or null
     */
    public final String filterValue(String value) {
        // Null passes through unchanged; e.g. "X" missing from selections yields null.
        return value == null || selections.contains(value) ? value : null;
    }

    public interface SingleSelectionCallback {
        /**
         * Receives one of the offered items or null.
         */
        void onResult(String selected);
    }
}
