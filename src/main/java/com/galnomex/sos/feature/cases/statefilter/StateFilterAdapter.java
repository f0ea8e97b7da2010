package com.galnomex.sos.feature.cases.statefilter;

import filter.CaseStateOption;
import filter.SelectableItem;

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

/**
 * Adapter showing the selectable case state filter options
 */
public class StateFilterAdapter extends RecyclerView.Adapter<StateFilterAdapter.StateFilterViewHolder> {

    /**
     * Holds its own list of the same item objects. Selection flags set here also change the
     * caller's items.
     */
    public final List<SelectableItem> items = new ArrayList<>();

    public ItemClickListener listener;

    public StateFilterAdapter(final List<SelectableItem> itemList,
                              final String lastSelected,
                              final ItemClickListener listener) {
        this.listener = listener;

        // set the item list
        this.setItems(itemList, lastSelected);
    }

    /**
     * Every CaseStateOption is selected only if its index equals position, so an index out of
     * range clears all of them. With four options, position 1 selects index 1 only. Items of other
     * types are left unchanged.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < this.items.size(); i++) {
            SelectableItem item = this.items.get(i);
            if (item instanceof CaseStateOption) {
                item.setSelected(i == position);
            }
        }
        // reset / update the list
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(StateFilterViewHolder holder, int position) {
        // Every item must be a CaseStateOption. Any other SelectableItem throws ClassCastException
        // here and in setItems.
        holder.bind((CaseStateOption) this.items.get(position));
    }

    @Override
    public StateFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create the view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.case_overview_item_selectable, parent, false);
        // create and return the holder
        return new StateFilterViewHolder(itemView, this.listener);
    }

    /**
     * Method to set the list of items to the view adapter holder;
     * without a given selection the "Open" state is selected
     */
    public void setItems(List<SelectableItem> itemList, String selectedItem) {
        // A null list leaves the current items as they are, without clearing them.
        if (itemList == null) {
            // return without adding any items
            return;
        }

        this.items.clear();

        // A key that matches no option leaves every option unselected.
        if (!TextUtils.isEmpty(selectedItem)) {
            for (final SelectableItem item : itemList) {
                item.setSelected(((CaseStateOption) item).getState().equals(selectedItem));
                this.items.add(item);
            }
        } else {
            for (final SelectableItem item : itemList) {
                item.setSelected(((CaseStateOption) item).getState().equals("Open"));
                this.items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Recycler View holder class to bind / view the view items
     */
    public static class StateFilterViewHolder extends RecyclerView.ViewHolder {

        public ItemClickListener listener;

        @BindView(R.id.case_overview_tick_icon)
        protected AppCompatImageView tickIcon;

        @BindView(R.id.case_overview_item_field_one)
        protected TextView title;

        public CaseStateOption item;

        public Context context;

        /**
         * Constructor
         */
        public StateFilterViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            this.context = itemView.getContext();
        }

        /**
         * Method to bind the state option to the holder / view
         */
        public void bind(final CaseStateOption option) {
            this.item = option;

            // show the title
            this.title.setText(option.getTitle());

            // toggle selected color and tick icon
            if(option.isSelected()) {
                this.title.setTextColor(
                        this.context.getResources().getColor(R.color.color_primary, null)
                );
                this.tickIcon.setVisibility(View.VISIBLE);
            } else {
                this.title.setTextColor(
                        this.context.getResources().getColor(R.color.attr_color_on_surface, null)
                );
                this.tickIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Method to pass on click to registered listener
         */
        @OnClick(R.id.case_overview_card)
        public void onClickItem(){
            // A tap while a refresh is pending has no position (NO_POSITION); it is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClicked(this.item, position);
        }
    }

    /**
     * The sheet implements this with a method reference. position is the adapter index used by
     * setSelectedPosition.
     */
    public interface ItemClickListener {
        /**
         * The item click listener of this observer
         */
        void onItemClicked(final CaseStateOption selected, int position);
    }
}
