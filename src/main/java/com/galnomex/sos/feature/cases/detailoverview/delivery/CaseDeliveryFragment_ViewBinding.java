/*
 * Connects CaseDeliveryFragment's annotated fields and click handlers to its inflated layout. The
 * constructor finds the refresh layout, list, empty view and both buttons by id and assigns them
 * to the fragment. It then sets debouncing listeners on the buttons that call onCancelOrderClicked
 * and onCreateOrderClicked. unbind clears all five fields and both listeners, and it throws if
 * called a second time.
 */
package com.galnomex.sos.feature.cases.detailoverview.delivery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.EmptyView;
import com.google.android.material.button.MaterialButton;

public class CaseDeliveryFragment_ViewBinding implements Unbinder {
    public CaseDeliveryFragment target;

    /**
     * The button views are held here separately, so unbind can still remove their listeners after
     * the fragment's fields have been nulled.
     */
    public View cancelOrderView;
    public View createOrderView;

    public CaseDeliveryFragment_ViewBinding(final CaseDeliveryFragment f, View source) {
        this.target = f;

        View view;
        f.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_caseDelivery, "field 'refreshLayout'", SwipeRefreshLayout.class);
        f.deliveryList = Utils.findRequiredViewAsType(source, R.id.recyclerView_caseDelivery, "field 'deliveryList'", RecyclerView.class);
        f.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView_caseDelivery, "field 'emptyView'", EmptyView.class);
        // The same view serves as both a field and a click target, so it is looked up once and
        // then cast. castView fails if the view is not a MaterialButton.
        view = Utils.findRequiredView(source, R.id.button_caseDelivery_cancel_order, "field 'cancelOrderAction' and method 'onCancelOrderClicked'");
        f.cancelOrderAction = Utils.castView(view, R.id.button_caseDelivery_cancel_order, "field 'cancelOrderAction'", MaterialButton.class);
        cancelOrderView = view;
        // The debouncing listener drops further clicks until it re-enables itself, so a quick
        // double tap opens the confirmation dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                f.onCancelOrderClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_caseDelivery_create_order, "field 'createOrderAction' and method 'onCreateOrderClicked'");
        f.createOrderAction = Utils.castView(view, R.id.button_caseDelivery_create_order, "field 'createOrderAction'", MaterialButton.class);
        createOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                f.onCreateOrderClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CaseDeliveryFragment f = target;
        if (f == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        f.refreshLayout = null;
        f.deliveryList = null;
        f.emptyView = null;
        f.cancelOrderAction = null;
        f.createOrderAction = null;

        // Removing the listeners stops the views, which may outlive the binding, from calling back
        // into a fragment whose fields are now null.
        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;
        createOrderView.setOnClickListener(null);
        createOrderView = null;
    }
}
