/*
 * Drives the case delivery list. setCase stores the case id and number, and takeView attaches the
 * view and loads the deliveries through GetCaseDeliveries, numbering each one before passing the
 * list to the view. Selecting a delivery opens its detail screen with the delivery as JSON,
 * cancelling runs CancelCaseOrdersUseCase and reloads on success, and creating an order opens the
 * exchange web page for the case. The view is checked before every use in a callback, because
 * dropView may detach it while a request is still running.
 */
package deliverypresenter;

import android.os.Bundle;
import android.util.Log;

import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.cases.CancelCaseOrdersUseCase;
import com.galnomex.sos.domain.cases.GetCaseDeliveries;
import com.galnomex.sos.feature.cases.detailoverview.delivery.detail.CaseDeliveryDetailActivity;
import com.galnomex.sos.feature.exchange.ExchangeWebviewActivity;
import com.google.gson.Gson;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import java.util.ArrayList;
import java.util.List;

import app.caseentity.DeliveryEntity;
import model.CaseDelivery;

public class DeliveryPresenterImpl implements DeliveryPresenter {
    private static final String TAG = "DeliveryPresenterImpl";

    private DeliveryView view;
    /**
     * Reused across loads: each successful load clears and refills it, and the same instance goes
     * to the view every time.
     */
    private final List<CaseDelivery> deliveryItems = new ArrayList<>();
    private String caseId;
    private String caseNumber;

    @Override
    public void setCase(String caseId, String caseNumber) {
        this.caseId = caseId;
        this.caseNumber = caseNumber;
    }

    private void loadDeliveries() {
        // Progress shows only when a view is attached; the request is sent either way.
        if (view != null) {
            view.showProgress(true);
        }

        // caseId is null here unless setCase ran first.
        GetCaseDeliveries.GetCaseDeliveriesRequest requestValues =
                new GetCaseDeliveries.GetCaseDeliveriesRequest(caseId);

        UseCaseHandler.getInstance().execute(new GetCaseDeliveries(), requestValues,
                new UseCase.UseCaseCallback<GetCaseDeliveries.GetCaseDeliveriesResponse>() {
                    @Override
                    public void onSuccess(GetCaseDeliveries.GetCaseDeliveriesResponse response) {
                        // The list is cleared before the view check, so a result arriving after
                        // dropView still empties it.
                        deliveryItems.clear();
                        if (view == null) {
                            Log.e(TAG, "[GetCaseDeliveries.onSuccess] view is null.");
                            return;
                        }

                        view.showProgress(false);

                        for (int i = 0; i < response.deliveries.size(); i++) {
                            CaseDelivery item = response.deliveries.get(i);

                            // Display names are numbered starting at 1
                            item.setDisplayName(
                                    String.format(
                                            SosApplication.getInstance().getString(R.string.case_delivery_listitem_name),
                                            i + 1
                                    )
                            );

                            // Items keep the order of response.deliveries, so three deliveries get
                            // 1, 2 and 3 in their display names, matching their position plus one.
                            deliveryItems.add(item);
                        }

                        view.showDeliveries(deliveryItems);
                    }

                    @Override
                    public void onError(GetCaseDeliveries.GetCaseDeliveriesResponse response) {
                        if (view == null) {
                            Log.e(TAG, "[GetCaseDeliveries.onError] view is null.");
                            return;
                        }
                        view.showProgress(false);
                        // A failed load leaves deliveryItems as it was, while the view switches to
                        // its empty state.
                        view.showEmptyState();
                    }
                });
    }

    @Override
    public void onDeliverySelected(CaseDelivery data) {
        // The delivery travels as JSON of its entity under "delivery-extra"; the detail screen
        // also needs the case id and reads the case number if present.
        String json = new Gson().toJson(DeliveryEntity.factory.fromItem(data));

        Bundle extra = new Bundle();
        extra.putString("delivery-extra", json);
        extra.putString("caseId-extra", caseId);
        extra.putString("caseNumber-extra", caseNumber);

        // The detail screen is started through the application's store, so no view reference is
        // needed here.
        SosApplication.getInstance().getStore().startActivity(CaseDeliveryDetailActivity.class, extra);
    }

    /**
     * The view has already hidden the cancel action; a success reloads the list and a failure is
     * reported.
     */
    @Override
    public void cancelOrder() {
        CancelCaseOrdersUseCase.CancelCaseOrdersRequest request = new CancelCaseOrdersUseCase.CancelCaseOrdersRequest(caseId);
        UseCaseHandler.getInstance().execute(new CancelCaseOrdersUseCase(), request, new UseCase.UseCaseCallback<CancelCaseOrdersUseCase.CancelCaseOrdersResponse>() {
            @Override
            public void onSuccess(CancelCaseOrdersUseCase.CancelCaseOrdersResponse response) {
                if (view != null) {
                    // A successful cancel fetches the list again, showing progress while it loads.
                    loadDeliveries();
                }
            }

            @Override
            public void onError(CancelCaseOrdersUseCase.CancelCaseOrdersResponse response) {
                if (view != null) {
                    view.showOrderError();
                }
            }
        });
    }

    /**
     * Orders are created on the exchange web page, as from the case list and the case toolbar.
     */
    @Override
    public void createOrder() {
        Bundle bundle = new Bundle();
        // This screen takes the id under the key caseId, not the caseId-extra used for the detail
        // screen.
        bundle.putString("caseId", caseId);
        SosApplication.getInstance().getStore().startActivity(ExchangeWebviewActivity.class, bundle);
    }

    @Override
    public void takeView(DeliveryView view) {
        this.view = view;
        // Attaching starts a load at once, so setCase must be called before takeView for the
        // request to carry the case id.
        loadDeliveries();
    }

    @Override
    public void dropView() {
        // Requests already running are not stopped; their callbacks find the null view and return.
        this.view = null;
    }
}
