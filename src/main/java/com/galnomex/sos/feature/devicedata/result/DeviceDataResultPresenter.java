/*
 * Loads a device by serial number and then its manuals, chaining the two use cases so manuals are
 * requested only after the product arrives, and hands both to the attached view. Product, document
 * list and dialog flag persist while the view is detached, so a view that attaches again gets the
 * kept data without a new request. setupPresenter must run before takeView, because takeView
 * starts the load with the stored serial number. Every callback drops its result and logs when no
 * view is attached.
 */
package com.galnomex.sos.feature.devicedata.result;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.DocumentItem;
import com.galnomex.sos.domain.ProductItem;
import com.galnomex.sos.domain.manuals.GetFilteredManuals;
import com.galnomex.sos.domain.product.GetProductWithSerialNumber;
import com.galnomex.sos.feature.cases.create.CreateCaseBottomSheetFragment;
import com.galnomex.sos.feature.exchange.ExchangeWebviewActivity;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceDataResultPresenter implements DeviceDataResultContract.Presenter {

    private static final String TAG = "DeviceDataResultPresenter";
    private String serialNumber;
    private ProductItem product;
    private DeviceDataResultContract.View view;
    /**
     * Stops a second create-case sheet from stacking; set when the sheet is shown and cleared by
     * its dismiss callback.
     */
    private boolean isDialogOpen = false;
    /**
     * One list instance is reused: it is cleared and refilled on each manuals success, and that
     * same instance is passed to the view.
     */
    private List<DocumentItem> documentItems = new ArrayList<>();

    @Override
    public void setupPresenter(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * First stage of the load: progress turns on here and stays on until the manuals stage
     * finishes or the product request fails.
     */
    private void loadProduct() {

        if (view != null) {
            view.showProgress(true);
        }

        GetProductWithSerialNumber.RequestValues requestValues =
                new GetProductWithSerialNumber.RequestValues(serialNumber);

        UseCaseHandler.getInstance().execute(new GetProductWithSerialNumber(), requestValues,
                new UseCase.UseCaseCallback<GetProductWithSerialNumber.ResponseValues>() {
                    @Override
                    public void onSuccess(GetProductWithSerialNumber.ResponseValues response) {
                        if (view == null) {
                            Log.e(TAG, "[GetProductWithSerialNumber.onSuccess] view is null.");
                            return;
                        }

                        // The product is stored before the manuals request so the second stage can
                        // pass it to the view.
                        product = response.product;
                        loadManuals();
                    }

                    @Override
                    public void onError(GetProductWithSerialNumber.ResponseValues response) {
                        if (view == null) {
                            Log.e(TAG, "[GetProductWithSerialNumber.onError] view is null.");
                            return;
                        }

                        view.showProgress(false);
                        // A code of 500 selects the server-error message; any other failure code
                        // shows the generic product error.
                        if (response.code == 500) {
                            view.showInternalServerError();
                        } else {
                            view.showProductLoadingError();
                        }
                    }
                });
    }

    /**
     * Requests manuals filtered by the stored serial number and the device's default language
     * code, such as "de" for a German locale; the first filter argument is left null.
     */
    private void loadManuals() {
        GetFilteredManuals.RequestValues requestValues = new GetFilteredManuals.RequestValues(
                null,
                serialNumber,
                Locale.getDefault().getLanguage());

        UseCaseHandler.getInstance().execute(new GetFilteredManuals(), requestValues,
                new UseCase.UseCaseCallback<GetFilteredManuals.ResponseValues>() {
                    @Override
                    public void onSuccess(GetFilteredManuals.ResponseValues response) {
                        if (view == null) {
                            Log.e(TAG, "[GetFilteredManuals.onSuccess] view is null.");
                            return;
                        }

                        documentItems.clear();
                        documentItems.addAll(response.manuals.documents());

                        view.showProgress(false);
                        view.productLoaded(product, documentItems);
                    }

                    @Override
                    public void onError(GetFilteredManuals.ResponseValues response) {
                        if (view == null) {
                            Log.e(TAG, "[GetFilteredManuals.onError] view is null.");
                            return;
                        }

                        view.showProgress(false);
                        // On failure the product is still shown, with whatever documents remain
                        // from an earlier success (empty on a first load), before the error
                        // message.
                        if (response.code == 500) {
                            view.productLoaded(product, documentItems);
                            view.showInternalServerError();
                        } else {
                            view.productLoaded(product, documentItems);
                            view.showManualsLoadingError();
                        }
                    }
                });
    }

    @Override
    public void openExchangeRepair() {
        Bundle params = new Bundle();
        // The exchange screen receives the serial number under the key "serialNumber".
        params.putString("serialNumber", serialNumber);

        SosApplication.get().navigator().startActivity(ExchangeWebviewActivity.class, params);
    }

    @Override
    public void openShowSolarweb(Context context) {
        String url = context.getString(R.string.url_solarweb);
        SosApplication.get().navigator().showCustomTab(url);
    }

    @Override
    public void openCreateCase() {

        // Repeated taps while the sheet is open are ignored.
        if (isDialogOpen) {
            return;
        }

        CreateCaseBottomSheetFragment bottomSheetFragment =
                CreateCaseBottomSheetFragment.newInstance(
                        serialNumber,
                        product.productGroup(),
                        dismissed -> {
                            // Dismissing the sheet resets the flag so it can be opened again.
                            isDialogOpen = false;
                            view.closeBottomSheet();
                        });

        // The flag is set only when the sheet is actually shown, so a missing view does not block
        // later attempts.
        if (view != null) {
            isDialogOpen = true;
            view.showBottomSheet(bottomSheetFragment);
        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }

    @Override
    public void takeView(DeviceDataResultContract.View view) {
        this.view = view;

        // Check if data needs to be loaded
        if (product == null || documentItems == null || documentItems.isEmpty()) {
            // An empty document list counts as not loaded, so a product with no manuals is fetched
            // again on each attach.
            loadProduct();
        } else {
            view.productLoaded(product, documentItems);
        }
    }

    @Override
    public void dropView() {
        // Only the reference is cleared; pending requests still complete and their callbacks
        // discard the results.
        view = null;
    }
}
