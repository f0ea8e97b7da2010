/*
 * RecyclerView adapter for single-choice filter lists: it wraps each offered string in a
 * FilterOption carrying a selected flag, and each row shows the value in blue with a tick when
 * selected. Taps go from the holder to the ItemClickListener with the option and its adapter
 * position. The listener, such as the single-choice sheet, then calls setSelectedPosition to move
 * the mark. The selection lives in the FilterOption objects, not in the views, so each change
 * calls notifyDataSetChanged to rebind the rows.
 */
package com.galnomex.sos.feature.manual.filter;

import filtering.FilterItem;
import filtering.FilterOption;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;

import java.util.ArrayList;
import java.util.List;

public class ManualFilterAdapter extends RecyclerView.Adapter<ManualFilterAdapter.ManualFilterViewHolder> {
    public Context context;
    /**
     * Rebuilt by updateItems; each entry it adds is a FilterOption, which onBindViewHolder relies
     * on when casting.
     */
    public final List<FilterItem> items = new ArrayList<>();
    public ItemClickListener clickListener;

    public ManualFilterAdapter(Context context, List<String> items, String selected, ItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        updateItems(items, selected);
    }

    public void setSelectedPosition(int position) {
        // Marks only the option at position and clears the others. For example, position 2 in a
        // 3-item list selects only the third item, and a position outside the list clears every
        // mark.
        for (int i = 0; i < items.size(); i++) {
            FilterItem item = items.get(i);
            if(item instanceof FilterOption){
                item.setSelected(i == position);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ManualFilterViewHolder holder, int position) {
        // The cast holds because updateItems only adds FilterOption objects.
        holder.bind((FilterOption) items.get(position));
    }

    @Override
    public ManualFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder shares the listener passed to the adapter's constructor.
        return new ManualFilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_filter, parent, false), clickListener);
    }

    /**
     * Replaces the current {@link #items} with the provided ones, marking the one that matches
     * the selected value, or the "all" entry when no value is selected.
     * @param items the elements to be shown
     * @param selected the value to be highlighted
     */
    public void updateItems(List<String> items, String selected) {

      // A null list leaves the current items and display untouched.
      if (items == null) {
        return;
      }
      this.items.clear();
      // With no selected value (null or empty), the row whose text equals the localized all string
      // is marked; if no row matches, nothing is marked.
      if (TextUtils.isEmpty(selected)) {
        for (String item : items) {
          if (item.equals(context.getString(R.string.all))) {
            this.items.add(new FilterOption(item, true));
          } else {
            this.items.add(new FilterOption(item));
          }
        }
      } else {
        // Otherwise each row equal to selected is marked, so duplicates are all marked and an
        // unknown value marks none. For example, items [A, B] with selected B leave A unmarked and
        // mark B.
        for (String item : items ){
          if (item.equals(selected)) {
            this.items.add(new FilterOption(item, true));
          } else {
            this.items.add(new FilterOption(item));
          }
        }
      }
      notifyDataSetChanged();
    }

    public interface ItemClickListener{
        void onItemClick(FilterItem item, int position);
    }

    public static class ManualFilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.labelOut)
        protected TextView title;
        @BindView(R.id.tickIcon)
        protected AppCompatImageView tickIcon;
        public FilterOption item;
        public ItemClickListener listener;
        public Context context;

        /**
         * Views are bound first; context comes from the row view and is used for color lookups in
         * bind.
         */
        public ManualFilterViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            this.context = itemView.getContext();
        }

        /**
         * Shows the given option's title and selection state.
         * @param item
         */
        public void bind(FilterOption item) {
            this.item = item;
            title.setText(item.getValue());
            // Both branches set the color and the tick visibility because a recycled holder still
            // shows the previous row's state.
            if (item.isSelected()) {
                title.setTextColor(context.getResources().getColor(R.color.tableBlueText, null));
                tickIcon.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(context.getResources().getColor(R.color.blackBig, null));
                tickIcon.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.clickView)
        public void onClickItem() {
            // A tap while a refresh is pending has no position (NO_POSITION); it is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // item is the option most recently bound to this holder, matching the position just
            // read.
            listener.onItemClick(item, position);
        }
    }
}
