/*
 * Drives the device data screen for one serial number. Attaching a view starts a chain: the
 * product is looked up by serial number, and on success the manuals (skipped on large screens),
 * the solar web link and the business link are requested through UseCaseHandler. A shared counter
 * of outstanding requests decides whether the view shows progress, so the spinner stays on until
 * the last of these replies arrives. Results are cached in fields that later actions, such as
 * opening the solar web page, read. Every callback checks that a view is still attached before
 * touching it.
 */
package app.devicedata;

import app.casecreate.CaseEditFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.doc.OldDynamicDocWebviewActivity;
import com.galnomex.sos.feature.exchange.ExchangeWebviewActivity;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import app.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.caseentity.SwLinkEntity;
import app.caseentity.SwbLinkEntity;

import model.Account;
import model.Manual;
import model.Product;

import usecase.CheckConnectionUseCase;

import app.usecase.GetFilteredManualsUseCase;

import app.deviceusecase.GetProductWithSerialNumberUseCase;
import app.deviceusecase.GetSolarWebLinkUseCase;
import app.deviceusecase.GetBusinessLinkUseCase;

@SuppressLint("LongLogTag")
public class DeviceDataResultPresenter implements DeviceDataPresenter {

    private static final String TAG = "DeviceDataResultPresenter";

    /**
     * Null between dropView and the next takeView; callbacks check it because replies can arrive
     * after the screen is gone.
     */
    @Nullable
    private DeviceDataView view;

    /**
     * Set by a successful product lookup. Together with a non-empty manuals list, it lets takeView
     * reuse cached data instead of fetching again.
     */
    private Product product;
    /**
     * Stays null until a solar web lookup returns a link with a device URL. Call openSolarWeb only
     * after showSolarWebLink has been delivered.
     */
    private SwLinkEntity solarWebLink;
    private SwbLinkEntity businessLink;
    /**
     * Keeps showSteps from opening a second bottom sheet; cleared when the sheet reports
     * dismissal.
     */
    private boolean bottomSheetShown = false;
    /**
     * Final, so the same list instance is handed to showManuals each time. fetchManuals clears and
     * refills it in place. On large screens it stays empty.
     */
    private final List<Manual> manuals = new ArrayList<>();
    /**
     * Must be set before takeView, since every lookup request is built from it.
     */
    private String serialNumber;

    /**
     * Count of manuals and link requests not yet answered; updateProgress shows progress while it
     * is above zero. Example: after a product success with manuals enabled, it can reach 3, and
     * the spinner stays on until the third reply brings it back to 0.
     */
    private int pendingRequests = 0;

    public DeviceDataResultPresenter() {
        // default constructor
    }

    @Override
    public void takeView(DeviceDataView view) {
        // Attaching refetches when either cache is empty. On large screens the manuals are never
        // filled, so every attach there starts a new product lookup.
        this.view = view;
        if (product == null || manuals.isEmpty()) {
            fetchProduct();
        } else {
            view.showManuals(product, manuals);
        }
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void openSolarWeb(final Context ctx) {
        SosApplication.getInstance().getStore().openUrl(solarWebLink.getDeviceUrl());
    }

    @Override
    public void openExchange() {
        Bundle bundle = new Bundle();
        // The exchange page gets the serial number under the key "serialNumber".
        bundle.putString("serialNumber", serialNumber);
        SosApplication.getInstance().getStore().startActivity(ExchangeWebviewActivity.class, bundle);
    }

    @Override
    public void setSerialNumber(final String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Only checks connectivity. With no view, nothing happens. Offline, it just hides progress.
     * Online, the connection check either hides progress or reports a connection error. No product
     * data is loaded here.
     */
    @Override
    public void loadDeviceData() {
        if (view == null) return;

        if (!NetworkUtil.isOnline()) {
            view.showProgress(false);
            return;
        }
        view.showProgress(true);
        UseCaseHandler.getInstance().execute(
            new CheckConnectionUseCase(),
            new CheckConnectionUseCase.CheckConnectionRequest(),
            new UseCase.UseCaseCallback<CheckConnectionUseCase.CheckConnectionResponse>() {
                @Override
                public void onError(CheckConnectionUseCase.CheckConnectionResponse response) {
                    if (view == null)
                        return;

                    view.showProgress(false);
                    view.showConnectionError();
                }

                @Override
                public void onSuccess(CheckConnectionUseCase.CheckConnectionResponse response) {
                    if (view == null)
                        return;

                    view.showProgress(false);
                }
            }
        );
    }

    @Override
    public void openDynamicDoc(String url) {
        // Needs a session whose account has permissions (doc settings).
        Account loggedInAccount = SosApplication.getInstance().getSession();
        if (null == loggedInAccount || null == loggedInAccount.getPermissions()) {
            return;
        }

        Bundle bundle = new Bundle();
        // The document activity gets the account's user id under "ContactId" and is started for a
        // result with request code 690.
        bundle.putString("ContactId", loggedInAccount.getUserId());
        SosApplication.getInstance().getStore().startActivityForResult(OldDynamicDocWebviewActivity.class, bundle, 690);
    }

    @Override
    public boolean checkAndShowDocDialog() {
        Account loggedInAccount = SosApplication.getInstance().getSession();
        if (null == loggedInAccount || null == loggedInAccount.getPermissions()) {
            return false;
        }

        // Accounts that accepted the document return true and never see the dialog. Other accounts
        // return false, whether or not the dialog was shown.
        if (loggedInAccount.isDocAccepted()) {
            return true;
        }

        // With no view, the dialog is skipped and only logged, yet false is still returned.
        if (loggedInAccount.getPermissions().isDocDialogRequired()) {
            if (view != null) {
                view.showDocDialog(loggedInAccount);
            } else {
                Log.e(TAG, "[showDocDialog] view is null.");
            }
        }


        return false;
    }

    /**
     * Called from the sheet's dismissal callback. Resetting the flag lets showSteps open a new
     * sheet.
     */
    private void onBottomSheetDismissed(boolean cancelled, boolean steps_completed) {
        bottomSheetShown = false;
        if (view != null) {
            view.closeBottomSheet();
        }
    }

    /**
     * Adds one pending request, then replaces the cached manuals on success. The request filters
     * by serial number and the device language code (for example "de" for a German locale), with
     * the first filter left null.
     */
    private void fetchManuals() {
        // Fetch manuals
        final GetFilteredManualsUseCase.FilteredManualsRequest requestManuals = new GetFilteredManualsUseCase.FilteredManualsRequest(
            null,
            serialNumber,
            Locale.getDefault().getLanguage()
        );
        pendingRequests++;
        updateProgress();
        UseCaseHandler.getInstance().execute(
            new GetFilteredManualsUseCase(),
            requestManuals,
            new UseCase.UseCaseCallback<GetFilteredManualsUseCase.FilteredManualsResponse>() {
                @Override
                public void onError(GetFilteredManualsUseCase.FilteredManualsResponse response) {
                    if (view == null) {
                        Log.e(TAG, "[GetFilteredManuals.onError] view is null.");
                        return;
                    }
                    pendingRequests--;
                    updateProgress();
                    // Either error still shows the product with whatever manuals are cached,
                    // possibly none. A 500 then shows the server error, while any other code shows
                    // the manuals error.
                    if (response.errorCode == 500) {
                        view.showManuals(product, manuals);
                        view.showInternalServerError();
                    } else {
                        view.showManuals(product, manuals);
                        view.showManualsError();
                    }
                }

                @Override
                public void onSuccess(GetFilteredManualsUseCase.FilteredManualsResponse response) {
                    if (view == null) {
                        Log.e(TAG, "[GetFilteredManuals.onSuccess] view is null.");
                        return;
                    }

                    // Clearing first keeps results from piling up across refetches.
                    manuals.clear();
                    manuals.addAll(response.manuals.getDocuments());
                    pendingRequests--;
                    updateProgress();
                    view.showManuals(product, manuals);
                }
            }
        );
    }

    private void fetchProduct() {
        // A new lookup starts a fresh round, so the counter is reset. The product request itself
        // is not counted and drives progress directly.
        pendingRequests = 0;
        if (view != null) {
            view.showProgress(true);
        }
        final GetProductWithSerialNumberUseCase.GetProductWithSerialNumberRequest request = new GetProductWithSerialNumberUseCase.GetProductWithSerialNumberRequest(
            serialNumber
        );

        UseCaseHandler.getInstance().execute(
            new GetProductWithSerialNumberUseCase(),
            request,
            new UseCase.UseCaseCallback<GetProductWithSerialNumberUseCase.GetProductWithSerialNumberResponse>() {
                @Override
                public void onError(GetProductWithSerialNumberUseCase.GetProductWithSerialNumberResponse response) {
                    if (view == null) {
                        Log.e(TAG, "[GetProductWithSerialNumber.onError] view is null.");
                        return;
                    }
                    view.showProgress(false);
                    // A 500 reply gets the server error and every other failure gets the product
                    // error. No manual or link lookups follow either one.
                    if (response.errorCode == 500) {
                        view.showInternalServerError();
                        return;
                    }
                    view.showProductError();
                }

                @Override
                public void onSuccess(GetProductWithSerialNumberUseCase.GetProductWithSerialNumberResponse response) {
                    if (view == null) {
                        Log.e(TAG, "[GetProductWithSerialNumber.onSuccess] view is null.");
                        return;
                    }
                    product = response.product;

                    // Large screens show no manuals (see DeviceDataResultActivity.showManuals).
                    boolean isManualEndpointEnabled = !SosApplication
                        .getInstance()
                        .getNotifier()
                        .isLargeScreen();

                    if (isManualEndpointEnabled) {
                        // this does ensure that we also call showManuals, even if it's empty.
                        fetchManuals();
                    } else {
                        view.showProgress(false);
                        view.showManuals(product, manuals);
                    }

                    // The links are requested on both branches, after the manuals. On large
                    // screens, progress that was just turned off comes back on until they reply.
                    fetchSolarWebLink();
                    fetchBusinessLink();
                }
            }
        );
    }

    private void fetchSolarWebLink() {
        // Fetch solar.web link
        try {
            // The count goes up before the request is built. If anything here throws, the catch
            // hides progress outright, whatever other requests are still pending.
            pendingRequests++;
            updateProgress();
            final GetSolarWebLinkUseCase.GetSolarWebLinkRequest requestSw = new GetSolarWebLinkUseCase.GetSolarWebLinkRequest(
                serialNumber
            );

            UseCaseHandler.getInstance().execute(
                new GetSolarWebLinkUseCase(),
                requestSw,
                new UseCase.UseCaseCallback<GetSolarWebLinkUseCase.GetSolarWebLinkResponse>() {
                    @Override
                    public void onError(final GetSolarWebLinkUseCase.GetSolarWebLinkResponse response) {
                        if (view == null) {
                            Log.e(TAG, "view is null.");
                            return;
                        }
                        pendingRequests--;
                        updateProgress();
                        view.showSolarWebError();
                    }

                    @Override
                    public void onSuccess(final GetSolarWebLinkUseCase.GetSolarWebLinkResponse response) {
                        if (view == null) {
                            Log.e(TAG, "view is null.");
                            return;
                        }
                        pendingRequests--;
                        updateProgress();

                        // A reply without a link, or without a device URL, counts as an error, and
                        // any link stored earlier is kept.
                        if (
                            null == response.solarWebLink
                                || null == response.solarWebLink.getDeviceUrl()) {
                            view.showSolarWebError();
                        } else {
                            solarWebLink = response.solarWebLink;
                            view.showSolarWebLink(solarWebLink);
                        }
                    }
                }
            );
        } catch (Exception e) {
            Log.e(TAG, "Got an error during getting Link to Solar.web: " + e.getMessage());
            view.showSolarWebError();
            view.showProgress(false);
        }
    }

    private void fetchBusinessLink() {
        // Fetch business link
        try {
            pendingRequests++;
            updateProgress();
            final GetBusinessLinkUseCase.GetBusinessLinkRequest request = new GetBusinessLinkUseCase.GetBusinessLinkRequest(serialNumber);
            UseCaseHandler.getInstance().execute(
                new GetBusinessLinkUseCase(),
                request,
                new UseCase.UseCaseCallback<GetBusinessLinkUseCase.GetBusinessLinkResponse>() {
                    @Override
                    public void onError(final GetBusinessLinkUseCase.GetBusinessLinkResponse response) {
                        if (view == null) {
                            Log.e(TAG, "[GetFilteredManuals.onError] view is null.");
                            return;
                        }
                        // Unlike the solar web callbacks, the view is updated here before the
                        // count drops.
                        view.showBusinessError();
                        pendingRequests--;
                        updateProgress();
                    }

                    @Override
                    public void onSuccess(final GetBusinessLinkUseCase.GetBusinessLinkResponse response) {
                        if (view == null) {
                            Log.e(TAG, "[GetFilteredManuals.onSuccess] view is null.");
                            return;
                        }
                        // Stored and shown as returned; unlike the solar web link, no field of it
                        // is checked first.
                        businessLink = response.businessLink;
                        view.showBusinessLink(businessLink);
                        pendingRequests--;
                        updateProgress();
                    }
                }
            );
        } catch (Exception e) {
            Log.e(TAG, "Got an error during getting Link to Solar.web Business: " + e.getMessage());
            view.showProgress(false);
        }
    }

    /**
     * Expects a non-null view. It is reached only from fetch code that runs after a callback has
     * checked that a view is attached.
     */
    private void updateProgress() {
        view.showProgress(pendingRequests > 0);
    }

    @Override
    public void showSteps() {
        if (bottomSheetShown)
            return;

        // The sheet is built even when no view is attached. The flag is set only when the sheet is
        // really shown, so a missing view does not block later calls.
        CaseEditFragment bottomSheetDialog = CaseEditFragment.newCreateInstance((cancelled, steps_completed) -> onBottomSheetDismissed(cancelled, steps_completed));

        if (view != null) {
            bottomSheetShown = true;
            view.showBottomSheet(bottomSheetDialog);
        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }
}
