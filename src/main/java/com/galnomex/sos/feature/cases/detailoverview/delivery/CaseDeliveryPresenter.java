package com.galnomex.sos.feature.cases.detailoverview.delivery;

import android.os.Bundle;
import android.util.Log;

import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.data.source.remote.models.DeliveryEntity;
import com.galnomex.sos.domain.DeliveryItem;
import com.galnomex.sos.domain.cases.GetCaseDeliveries;
import com.galnomex.sos.feature.cases.detailoverview.delivery.detail.CaseDeliveryDetailActivity;
import com.google.gson.Gson;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a case's deliveries each time a view is attached, and opens the detail screen for a
 * clicked delivery.
 */
public class CaseDeliveryPresenter implements CaseDeliveryContract.Presenter {
    private static final String TAG = "CaseDeliveryPresenter";

    private CaseDeliveryContract.View view;
    /**
     * One list reused across loads. It is cleared on each successful load and then handed to the
     * view.
     */
    private final List<DeliveryItem> deliveryItems = new ArrayList<>();
    private String caseId;

    @Override
    public void setupPresenter(String caseId) {
        this.caseId = caseId;
    }

    private void loadDeliveries() {
        if (view != null) {
            view.showProgress(true);
        }

        // caseId is null here unless setupPresenter ran first.
        GetCaseDeliveries.RequestValues requestValues =
                new GetCaseDeliveries.RequestValues(caseId);

        UseCaseHandler.getInstance().execute(new GetCaseDeliveries(), requestValues,
                new UseCase.UseCaseCallback<GetCaseDeliveries.ResponseValues>() {
                    @Override
                    public void onSuccess(GetCaseDeliveries.ResponseValues response) {
                        // The list is cleared before the view check, so a result that arrives
                        // after dropView still empties it.
                        deliveryItems.clear();
                        if (view == null) {
                            Log.e(TAG, "[GetCaseDeliveries.onSuccess] view is null.");
                            return;
                        }

                        view.showProgress(false);

                        // Names follow list order: the item at index 0 is formatted with 1, and
                        // the item at index 2 with 3.
                        for (int i = 0; i < response.deliveries.size(); i++) {
                            DeliveryItem item = response.deliveries.get(i);

                            // Display names are numbered starting at 1
                            item.setDisplayNameImpl(
                                    String.format(
                                            SosApplication.get().getBaseContext().getString(R.string.case_delivery_listitem_name),
                                            i + 1
                                    )
                            );

                            deliveryItems.add(item);
                        }

                        view.setLoadedCases(deliveryItems);
                    }

                    @Override
                    public void onError(GetCaseDeliveries.ResponseValues response) {
                        if (view == null) {
                            Log.e(TAG, "[GetCaseDeliveries.onError] view is null.");
                            return;
                        }
                        view.showProgress(false);
                        view.showCaseLoadedError();
                    }
                });
    }

    @Override
    public void onDeliveryItemClicked(DeliveryItem data) {
        Gson gson = new Gson();
        // The item id is set on the entity after it is built. The entity then travels as JSON
        // under "delivery-extra", which is the key the detail screen is started with.
        DeliveryEntity deliveryData = DeliveryEntity.Companion.newInstance(data);
        deliveryData.setItemId(data.itemId());
        String json = gson.toJson(deliveryData);

        Bundle extra = new Bundle();
        extra.putString("delivery-extra", json);

        SosApplication.get().navigator().startActivity(CaseDeliveryDetailActivity.class, extra);
    }

    @Override
    public void takeView(CaseDeliveryContract.View view) {
        this.view = view;
        // Every attach starts a new fetch, so attaching again reloads the list.
        loadDeliveries();
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
