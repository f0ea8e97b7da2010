/*
 * Turns InverterCode models into list rows that share a single row layout and a single click
 * listener. updateItems wraps each model in an InverterCodeItem, replaces the entries and redraws
 * the list. onCreateViewHolder inflates a row and gives it the listener, and onBindViewHolder
 * casts the entry at that position and passes it to the holder's bind. A click on a row's card
 * hands that item's title and code to the listener.
 */
package com.galnomex.sos.feature.profile.inverter_codes;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import invertercode.InverterCodeItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import model.InverterCode;

/**
 * Public RecyclerViewAdapter class.<br>
 *
 * <p>For each object in the List&lt;Object&gt; a ViewHolder object is needed, which contains a view and metadata about its place within the RecyclerView.</p>
 */
public class InverterCodeAdapter extends RecyclerView.Adapter {
    /**
     * Typed as Object, but updateItems only ever adds InverterCodeItem entries, and
     * onBindViewHolder depends on that when it casts.
     */
    public final List<Object> items = new ArrayList<>();
    /**
     * The same instance is passed to every holder created in onCreateViewHolder.
     */
    public InverterCodeAdapter.OnCodeClickListener listener;

    /**
     * Constructor for InverterCodeAdapter.
     *
     */
    public InverterCodeAdapter(InverterCodeAdapter.OnCodeClickListener pListener) {
        this.listener = pListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup pParent, int pViewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; pViewType is ignored
        // since all rows share one layout.
        RecyclerView.ViewHolder vh = new InverterCodeAdapter.InverterCodeHolder(LayoutInflater.from(pParent.getContext()).inflate(R.layout.listitem_inverter_code, pParent, false), listener);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder pHolder, int pPosition) {
        if (pHolder instanceof InverterCodeAdapter.InverterCodeHolder) {
            // The cast holds only while items contains nothing but InverterCodeItem entries.
            InverterCodeItem item = (InverterCodeItem)items.get(pPosition);
            ((InverterCodeHolder) pHolder).bind(item);
        } else {
            Log.e("InverterCodeAdapter", "ViewHolder has wrong instance.");
        }
    }

    /**
     * Setzt die neuen Items.
     * @param pList - Liste
     */
    public void updateItems(List<InverterCode> pList) {
        // Neu aufbauen der Items mit den bekommen Daten.
        items.clear();

        // pList must not be null; an empty list leaves items empty and getItemCount returns 0.
        for (InverterCode inverterCode : pList) {
            items.add(new InverterCodeItem(inverterCode));
        }

        // The whole list is replaced, so every row is redrawn rather than individual changes being
        // reported.
        notifyDataSetChanged();
    }

    public static class InverterCodeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_inverter_code)
        protected MaterialTextView titelOut;

        @BindView(R.id.code_inverter_code)
        protected MaterialTextView codeOut;

        public OnCodeClickListener listener;

        /**
         * Set by bind and read by onClickItem, so a recycled holder reports whichever item it was
         * bound to last.
         */
        public InverterCodeItem item;

        /**
         * Konstruktor
         * @param itemView - das danebne View.
         */
        public InverterCodeHolder(View itemView, OnCodeClickListener pListener) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.listener = pListener;
        }

        /**
         * Bindet das entsprechende Datum af die View.
         * @param pItem - Item das angezeigt werden soll.
         */
        public void bind(InverterCodeItem pItem) {
            // Stored before the null check, so a null entry also replaces the item the holder
            // showed earlier.
            this.item = pItem;

            if (item == null) {
                return;
            }


            // TextUtils.isEmpty is true for null and for "", and in both cases the title shows
            // "-".
            if (!TextUtils.isEmpty(item.getInverterCode().getTitle())) {
                titelOut.setText(item.getInverterCode().getTitle());
            } else {
                titelOut.setText("-");
            }

            // Visibility is set on both branches because a recycled holder may have hidden the
            // code view during an earlier bind.
            if (!TextUtils.isEmpty(item.getInverterCode().getCode())) {
                codeOut.setText(item.getInverterCode().getCode());
                codeOut.setVisibility(View.VISIBLE);
            } else {
                codeOut.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.cardview_inverter_code)
        public void onClickItem() {
            // Passes the raw title and code, even when they are empty and the row shows "-" or no
            // code.
            this.listener.onCodeClick(item.getInverterCode().getTitle(), item.getInverterCode().getCode());
        }
    }

    public interface OnCodeClickListener {

        void onCodeClick(String pTitel, String pCode);
    }
}
