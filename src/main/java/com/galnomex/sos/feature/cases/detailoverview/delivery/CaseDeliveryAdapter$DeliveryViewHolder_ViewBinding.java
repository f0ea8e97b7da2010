/*
 * Connects a delivery row's views to its view holder. The constructor looks up the title and
 * status text views by id and stores them on the holder. It also puts a debouncing click listener
 * on the row container, and that listener calls holder.onClickItem. unbind undoes this by clearing
 * both holder fields and removing the listener. unbind works once only: a second call finds target
 * already null and throws.
 */
package com.galnomex.sos.feature.cases.detailoverview.delivery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

public class CaseDeliveryAdapter$DeliveryViewHolder_ViewBinding implements Unbinder {
    public CaseDeliveryAdapter.DeliveryViewHolder target;

    public View itemClickView;

    public CaseDeliveryAdapter$DeliveryViewHolder_ViewBinding(final CaseDeliveryAdapter.DeliveryViewHolder holder, View source) {
        this.target = holder;

        View view;
        holder.titleOut = Utils.findRequiredViewAsType(source, R.id.textView_itemCaseDelivery_title, "field 'titleOut'", MaterialTextView.class);
        holder.statusOut = Utils.findRequiredViewAsType(source, R.id.textView_itemCaseDelivery_status, "field 'statusOut'", MaterialTextView.class);
        // The container is looked up only as a click target and is not assigned to any holder
        // field. It is kept in itemClickView so that unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.viewgroup_itemCaseDelivery, "method 'onClickItem'");
        itemClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                holder.onClickItem();
            }
        });
    }

    @Override
    public void unbind() {
        CaseDeliveryAdapter.DeliveryViewHolder holder = target;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        holder.titleOut = null;
        holder.statusOut = null;

        itemClickView.setOnClickListener(null);
        itemClickView = null;
    }
}
