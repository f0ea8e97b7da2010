package com.galnomex.sos.feature.cases.detailoverview.delivery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import deliverypresenter.DeliveryItem;
import model.CaseDelivery;

/**
 * Adapter for the deliveries of one case. Rows are inflated from item_case_delivery, and every row
 * reports clicks to the same listener.
 */
public class CaseDeliveryAdapter extends RecyclerView.Adapter<CaseDeliveryAdapter.DeliveryViewHolder> {

    /** Items to show in list */
    public final List<Object> items;
    /** Listener for item clicks */
    public OnItemClickListener listener;

    /**
     * Initializes an adapter without any data.
     * @param listener listener for item clicks
     */
    public CaseDeliveryAdapter(OnItemClickListener listener) {
        // Items only ever get DeliveryItem through setItems. Anything else added to this public
        // list fails the cast in onBindViewHolder.
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DeliveryViewHolder holder, int position) {
        holder.bind((DeliveryItem) items.get(position));
    }

    @Override
    public DeliveryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder keeps the listener given here at creation, so replacing listener later only
        // reaches holders created afterwards.
        return new DeliveryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_case_delivery, parent, false), listener);
    }

    /**
     * Sets items to show in list
     * @param deliveries items to show in list
     */
    public void setItems(List<CaseDelivery> deliveries) {
        // The list is cleared before iterating, so a null deliveries argument throws with the list
        // already empty.
        items.clear();
        for (CaseDelivery delivery : deliveries) {
            items.add(new DeliveryItem(delivery));
        }
        // The whole list is refreshed; changes are not tracked per item.
        notifyDataSetChanged();
    }

    public static class DeliveryViewHolder extends RecyclerView.ViewHolder {

        public Context context;
        public OnItemClickListener listener;
        public DeliveryItem item;

        @BindView(R.id.textView_itemCaseDelivery_title)
        protected MaterialTextView titleOut;
        @BindView(R.id.textView_itemCaseDelivery_status)
        protected MaterialTextView statusOut;

        public DeliveryViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            context = itemView.getContext();
        }

        @OnClick(R.id.viewgroup_itemCaseDelivery)
        public void onClickItem() {
            listener.onItemClick(item, getAdapterPosition());
        }

        /**
         * Binds a delivery to the visual item
         * @param item delivery to bind
         */
        public void bind(DeliveryItem item) {
            // The item is stored even when null; the views then keep whatever they showed before.
            this.item = item;

            if (item == null) {
                return;
            }

            // Falls back to the article number when the display name is empty. If both are empty, the
            // title view is left untouched.
            if (!TextUtils.isEmpty(this.item.getDelivery().getDisplayName())) {
                titleOut.setText(this.item.getDelivery().getDisplayName());
            } else if (!TextUtils.isEmpty(this.item.getDelivery().getArticleNumber())) {
                titleOut.setText(this.item.getDelivery().getArticleNumber());
            }

            // Only status 1 shows "shipped"; every other value, unknown ones included, shows
            // "received".
            if (this.item.getDelivery().getDeliveryState() != 1) {
                statusOut.setText(context.getString(R.string.caseDetail_delivery_received));
            } else {
                statusOut.setText(context.getString(R.string.caseDetail_delivery_shipped));
            }
        }
    }

    /**
     * Listener for item clicks
     */
    public interface OnItemClickListener {

        /**
         * Will be called, when an item is clicked
         * @param item clicked item
         * @param position position in list
         */
        void onItemClick(DeliveryItem item, int position);
    }
}
