/*
 * Shows a case's deliveries and lets the user create or cancel an order, acting as the view for a
 * DeliveryPresenter. newInstance stores the case and the state listener. onCreateView binds the
 * views, gives the presenter the case id and number, and builds the list. onResume attaches the
 * fragment to the presenter and reads whether an order is active. The presenter calls back into
 * showDeliveries, showOrderCreated, showOrderError and showProgress, while the create and cancel
 * buttons route to the presenter. caseDetails must be set before showDeliveries or
 * setCancelVisible runs, because both read it.
 */
package com.galnomex.sos.feature.cases.detailoverview.delivery;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.EmptyView;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.caseentity.CaseFullMultiSNEntity;
import deliverypresenter.DeliveryItem;
import deliverypresenter.DeliveryPresenter;
import deliverypresenter.DeliveryPresenterImpl;
import deliverypresenter.DeliveryView;
import model.CaseDelivery;
import app.util.PickupState;

/**
 * Shows deliveries inside the case detail.
 */
public class CaseDeliveryFragment extends Fragment implements DeliveryView {

    public static final String TAG = "CaseDeliveryFragment";

    /**
     * Created along with the fragment, so it lives as long as this instance. takeView in onResume
     * and dropView in detachPresenter mark the span during which it may call back into this view.
     */
    public DeliveryPresenter presenter = new DeliveryPresenterImpl();

    public CaseDeliveryAdapter adapter;
    public CaseFullMultiSNEntity caseDetails;
    public LinearLayoutManager layoutManager;
    public OnStateChangedListener stateListener;
    /**
     * Stays false until the first onResume, so any deliveries shown before then keep the cancel
     * button hidden.
     */
    public boolean cancelAllowed;

    @BindView(R.id.swipeRefresh_caseDelivery)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView_caseDelivery)
    protected RecyclerView deliveryList;
    @BindView(R.id.emptyView_caseDelivery)
    protected EmptyView emptyView;
    @BindView(R.id.button_caseDelivery_cancel_order)
    protected MaterialButton cancelOrderAction;
    @BindView(R.id.button_caseDelivery_create_order)
    protected MaterialButton createOrderAction;

    /**
     * Creates the fragment with details from the given case.
     * @param details case to obtain the details from
     * @param listener listener for state changes
     * @return fragment with details
     */
    public static CaseDeliveryFragment newInstance(CaseFullMultiSNEntity details, OnStateChangedListener listener) {
        // Both values are plain fields rather than fragment arguments. They exist only on an
        // instance built here or given setCaseDetails afterwards.
        CaseDeliveryFragment f = new CaseDeliveryFragment();
        f.caseDetails = details;
        f.stateListener = listener;
        return f;
    }

    /**
     * Must run after ButterKnife.bind because it uses deliveryList and refreshLayout. With
     * refreshing disabled, the user cannot pull to refresh, so the spinner moves only when
     * showProgress is called.
     */
    private void setupList() {
        adapter = new CaseDeliveryAdapter((deliveryItem, position) ->
            onDeliveryClicked(deliveryItem, position)
        );
        layoutManager = new LinearLayoutManager(getContext());
        deliveryList.setLayoutManager(layoutManager);
        deliveryList.setAdapter(adapter);
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.takeView(this);
        // Read again each time onResume runs. showDeliveries combines it with the case's own
        // cancellation flag.
        cancelAllowed = PickupState.fromApp().isOrderActive();
    }

    /**
     * Counterpart to presenter.takeView in onResume.
     */
    public void detachPresenter() {
        presenter.dropView();
    }

    /**
     * Runs from the dialog's Yes button. It hides the cancel button, clears the case's flag and
     * reports "inactive" straight after asking the presenter, without waiting for a result.
     * stateListener must be non-null.
     */
    public final void onCancelConfirmed(DialogInterface dialog, int which) {
        presenter.cancelOrder();
        setCancelVisible(false);
        stateListener.onStateChanged(false);
        dialog.dismiss();
    }

    public final void onDeliveryClicked(DeliveryItem deliveryItem, int position) {
        presenter.onDeliverySelected(deliveryItem.getDelivery());
    }

    public void setCancelVisible(boolean visible) {
        // Writing the flag into caseDetails keeps a later showDeliveries consistent, because that
        // method reads getCaseCancellationPossible. The visibility matches only while
        // cancelAllowed is also true.
        caseDetails.setCaseCancellationPossible(visible);
        cancelOrderAction.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCaseDetails(CaseFullMultiSNEntity caseDetails) {
        // Only later visibility checks see the new case. The presenter got its id and number in
        // onCreateView, and this method does not pass them on again.
        this.caseDetails = caseDetails;
    }

    @Override
    public void showOrderError() {
        Toast.makeText(getContext(), R.string.caseDetail_delivery_create_nomat, Toast.LENGTH_LONG).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_casedelivery, container, false);
        ButterKnife.bind(this, view);
        // Without a case the presenter never receives an id, but the list is still set up. A later
        // showDeliveries call would then fail on caseDetails.
        if (caseDetails != null) {
            presenter.setCase(caseDetails.getItemId(), caseDetails.getCaseNumber());
        }
        setupList();
        return view;
    }

    @OnClick(R.id.button_caseDelivery_cancel_order)
    public void onCancelOrderClicked() {
        Log.d(TAG, "onCancelOrderClicked");

        // The No button has no listener, so it just closes the dialog and nothing else happens.
        new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.cancel_title))
                .setMessage(getString(R.string.cancel_desc))
                .setNegativeButton(getString(R.string.userDialogNoButton), null)
                .setPositiveButton(getString(R.string.userDialogYesButton), (d, w) -> onCancelConfirmed(d, w))
                .create()
                .show();
    }

    @OnClick(R.id.button_caseDelivery_create_order)
    public void onCreateOrderClicked() {
        Log.d(TAG, "onCreateOrderClicked");

        presenter.createOrder();
    }

    @Override
    public void showOrderCreated() {
        Toast.makeText(getContext(), R.string.caseDetail_toast_order_created, Toast.LENGTH_LONG).show();
        // Mirrors onCancelConfirmed: it sets the flag and shows the button, then reports "active"
        // to the listener.
        setCancelVisible(true);
        stateListener.onStateChanged(true);
    }

    @Override
    public void showProgress(boolean show) {
        // The spinner can still be shown from code even though the swipe gesture is disabled in
        // setupList.
        refreshLayout.setRefreshing(show);
    }

    @Override
    public void showDeliveries(List<CaseDelivery> caseDeliveries) {
        // Example with deliveries present: if an order is active but the case flag is false, the
        // cancel button stays hidden, and the create button is always hidden. Example with an
        // empty list: the create button appears only if PickupState reports the order as editable,
        // read fresh here, and the case allows a new order.
        if (caseDeliveries.size() > 0) {
            deliveryList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setItems(caseDeliveries);
            cancelOrderAction.setVisibility(cancelAllowed && caseDetails.getCaseCancellationPossible() ?
                View.VISIBLE : View.GONE);
            createOrderAction.setVisibility(View.GONE);
        } else {
            deliveryList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            cancelOrderAction.setVisibility(View.GONE);
            createOrderAction.setVisibility(PickupState.fromApp().isOrderEditable() &&
                    caseDetails.getAllowedToCreateNewOrder() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showEmptyState() {
        // Unlike the empty branch of showDeliveries, this leaves both buttons as they were.
        deliveryList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Listener for state changes
     */
    public interface OnStateChangedListener {
        /**
         * Will be called, when state changes
         * @param active true when an order can be canceled, otherwise false
         */
        void onStateChanged(boolean active);
    }
}
