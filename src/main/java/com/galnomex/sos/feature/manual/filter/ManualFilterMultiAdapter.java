/*
 * Shows a multi-select list of filter values in a RecyclerView and tracks which are selected.
 * Titles and current selections arrive as strings and become FilterOption items; a row whose title
 * matches the filter_all_items string stands for All. Rows forward clicks to FilterItemListener,
 * telling the All row apart from the others, and toggleItem or selectItem change the selection and
 * redraw the affected rows.
 */
package com.galnomex.sos.feature.manual.filter;

import filtering.FilterItem;
import filtering.FilterOption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;

import java.util.ArrayList;
import java.util.List;

public class ManualFilterMultiAdapter extends RecyclerView.Adapter<ManualFilterMultiAdapter.ManualFilterViewHolder> {
    /**
     * Only FilterOption instances are ever added, which the cast in onBindViewHolder relies on.
     */
    public final List<FilterItem> items = new ArrayList<>();
    public Context context;
    public FilterItemListener listener;

    /**
     * context is set before updateItems runs because that method reads the All title from
     * resources.
     */
    public ManualFilterMultiAdapter(Context context, List<String> filterItems, List<String> selectedItems, FilterItemListener listener) {
        super();
        this.context = context;
        this.listener = listener;

        updateItems(filterItems, selectedItems);
    }


    public void updateItems(List<String> filterItems, List<String> selectedItems) {
        // A null list keeps the current items and sends no update.
        if (filterItems == null) return;

        items.clear();
        String all = context.getString(R.string.filter_all_items);
        // With no selection, only an item exactly equal to the All title is ticked; titles [All,
        // English] and an empty selection give All on and English off.
        if (selectedItems == null || selectedItems.isEmpty()) {
            // select "All" item by default

            for (String item : filterItems) {
                if (item.equals(all)) {
                    items.add(new FilterOption(item, true));
                } else {
                    items.add(new FilterOption(item));
                }
            }
        } else {
            // select passed item
            for (String item : filterItems) {
                // Selected strings match without regard to case: titles [All, English] with
                // selection [english] tick English only.
                if (containsIgnoreCase(item, selectedItems)) {
                    items.add(new FilterOption(item, true));
                } else {
                    items.add(new FilterOption(item));
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Each selected string is the receiver, so it must be non-null; a null item simply never
     * matches.
     */
    public final boolean containsIgnoreCase(String item, List<String> selectedItems) {
        for (String selectedItem : selectedItems) {
            if (selectedItem.equalsIgnoreCase(item)) return true;
        }
        return false;
    }


    /**
     * Clears All first when it is the row at index 0, then flips the tapped row. Tapping English
     * with All on leaves All off and English on; toggling the All row itself always ends with it
     * on, since it is cleared and then flipped.
     */
    public void toggleItem(int position) {
        FilterItem item = items.get(position);
        if (item instanceof FilterOption) {
            String all = context.getString(R.string.filter_all_items);

            FilterItem firstItem = items.get(0);
            if (all.equalsIgnoreCase(((FilterOption) firstItem).getTitle())) {
                // unselect ALL option
                firstItem.setSelected(false);
                notifyItemChanged(0);
            }
            item.setSelected(!item.isSelected());
            notifyItemChanged(position);

        }
    }

    /**
     * Single selection: the row at position is turned on and all other rows off, so position 0
     * leaves only the first row ticked.
     */
    public void selectItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            FilterItem item = items.get(i);
            if (item instanceof FilterOption) {
                item.setSelected(i == position);
            }
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ManualFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ManualFilterViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_manual_filter, parent, false),
                listener
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ManualFilterViewHolder holder, int position) {
        holder.bind((FilterOption) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class ManualFilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        protected TextView title;
        @BindView(R.id.tickIcon)
        protected AppCompatImageView tickIcon;
        public FilterItemListener listener;
        public FilterOption item;
        public Context context;

        public ManualFilterViewHolder(@NonNull View itemView, FilterItemListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            context = itemView.getContext();
        }

        public void bind(FilterOption item) {
            this.item = item;
            title.setText(item.getTitle());

            if (item.isSelected()) {
                // Selected rows get DEFENSE_BLUE text and a visible tick; the others get BLACK
                // text and the tick removed from layout with GONE.
                title.setTextColor(context.getResources().getColor(R.color.DEFENSE_BLUE, null));
                tickIcon.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(context.getResources().getColor(R.color.BLACK, null));
                tickIcon.setVisibility(View.GONE);
            }
        }

        /**
         * The All row is recognised by a case-insensitive title match; getAdapterPosition can be
         * NO_POSITION while the adapter is updating, and is passed on as is.
         */
        @OnClick(R.id.itemClickLayout)
        public void onClickItem() {
            String all = context.getString(R.string.filter_all_items);

            if (item.getTitle().equalsIgnoreCase(all)) {
                listener.onAllItemClicked(getAdapterPosition());
            } else {
                listener.onItemSelected(item, getAdapterPosition());
            }
        }
    }


    public interface FilterItemListener {
        void onAllItemClicked(int position);

        void onItemSelected(FilterItem item, int position);
    }

}
