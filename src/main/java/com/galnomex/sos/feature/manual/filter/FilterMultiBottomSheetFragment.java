/*
 * Multi-choice filter sheet: taps edit a working list of selected values. Apply reports that list
 * and Close reports the selection the sheet was opened with, and each first drops values that are
 * not among the offered items. The adapter receives selections and selected directly. The row
 * callbacks here keep selected in step before asking the adapter to change its row state.
 */
package com.galnomex.sos.feature.manual.filter;

import filtering.FilterItem;
import filtering.FilterOption;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.galnomex.sos.R;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class FilterMultiBottomSheetFragment extends FilterBottomSheetFragment {
    public ManualFilterMultiAdapter adapter;
    /**
     * Working selection, edited by the row callbacks; initialSelected keeps the opening values for
     * Close.
     */
    public final List<String> selected  = new ArrayList<>();
    public SelectionCallback listener;
    public final List<String> initialSelected  = new ArrayList<>();


    public static FilterMultiBottomSheetFragment newInstance(FilterData.FilterType type, List<String> items, List<String> selected, SelectionCallback listener) {
        FilterMultiBottomSheetFragment fragment = new FilterMultiBottomSheetFragment();
        fragment.selections.addAll(items);
        fragment.listener = listener;
        fragment.sortType = type;
        // A null selected list leaves both lists empty.
        if (selected != null) {
            fragment.selected.addAll(selected);
            fragment.initialSelected.addAll(selected);
        }
        return fragment;
    }

    @Override
    public void setupAdapter() {
        adapter = new ManualFilterMultiAdapter(getActivity(), selections, selected, new ManualFilterMultiAdapter.FilterItemListener() {
            @Override
            public void onItemSelected(FilterItem item, int position) {
                FilterOption filterOption = (FilterOption) item;

                // Any entry matching the localized all text, ignoring case, is dropped first, so
                // picking a concrete value replaces the all choice. For example, if selected held
                // only the all text and an unselected "PDF" row is tapped, selected becomes
                // ["PDF"].
                ListIterator<String> iterator = selected.listIterator();
                while(iterator.hasNext()) {
                    String val = iterator.next();
                    if (val.equalsIgnoreCase(getString(R.string.all))) {
                        iterator.remove();
                    }
                }

                // isSelected is read before toggleItem flips it, so an unselected row is added and
                // a selected one removed, with only its first equal entry removed.
                if(!filterOption.isSelected()) {
                    selected.add(filterOption.getValue());
                } else {
                    selected.remove(filterOption.getValue());
                }
                adapter.toggleItem(position);
            }

            @Override
            public void onAllItemClicked(int position) {
                // Choosing the all row empties the selection instead of storing the all text.
                selected.clear();
                adapter.selectItem(position);
            }
        });

        filterList.setLayoutManager(new LinearLayoutManager(getActivity()));
        filterList.setAdapter(adapter);
    }

    @OnClick(R.id.applyAction)
    public void onApplyClicked() {
        dismiss();
        // The sheet is dismissed before the listener runs. The listener receives the pruned
        // selected list itself, not a copy.
        listener.onSelected(filterAllowed(selected));
    }

    @OnClick(R.id.closeAction)
    @Override
    public void onCloseClicked() {
        dismiss();
        listener.onSelected(filterAllowed(initialSelected));
    }

    /**
     * Removes selections not found in the {@link #selections} parameter
     * @param options list of selected options to be checked if all are present in {@link #selections}
     * @return the options filtered against {@link #selections}
     */
    public final List<String> filterAllowed(List<String> options) {
        // Prunes in place with case-sensitive matching and returns the same list. For example,
        // selections [A, B] and options [A, C] leave [A]; an empty list comes back empty.
        ListIterator<String> iterator = options.listIterator();
        while(iterator.hasNext()) {
            String item = iterator.next();
            if (!selections.contains(item)) {
                iterator.remove();
            }
        }

        return options;
    }

    public interface SelectionCallback {
        /**
         * Receives the selected options that are among the offered items.
         */
        void onSelected(List<String> selected);
    }

}
