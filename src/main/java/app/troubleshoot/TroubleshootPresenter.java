/*
 * Drives the troubleshooting screen. It holds the serial number, state code and chosen product
 * group, and looks up a product group by serial number on a delay timer. It fills a picker sheet
 * with all product groups and fetches troubleshoot steps for the group and state code. From the
 * steps sheet, a contact request opens a prefilled case-edit sheet. The sheetShowing flag keeps a
 * second sheet from opening, every use-case callback checks view because dropView may null it
 * first, and a failed token refresh sends the user back to authentication.
 */
package app.troubleshoot;

import app.casecreate.CaseEditFragment;

import app.caseentity.CaseDeviceEntity;

import app.feature.flags.SosPreferences;

import model.ProductGroup;
import model.TroubleshootStep;

import app.util.NetworkUtil;
import app.util.TrialDates;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.application.SosLifecycleObserver;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.galnomex.sos.feature.productgroup.ProductGroupBottomSheetFragment;
import com.galnomex.sos.feature.troubleshoot.steps.StepsBottomSheetFragment;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import usecase.productgroup.GetAllProductGroups;
import usecase.productgroup.GetProductGroupWithSerialNumber;
import usecase.sync.TroubleshootSyncUseCase;
import usecase.troubleshoot.GetTroubleshoot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public class TroubleshootPresenter implements
        TroubleshootPresenterContract,
        SosLifecycleObserver.TokenRefreshingObserver {

    private static final String TAG = "TroubleshootPresenter";

    /**
     * Set by takeView and cleared by dropView; use-case results that arrive while it is null are
     * logged and dropped.
     */
    public TroubleshootView view;
    /**
     * Future of the latest serial-number lookup, replaced on each run; loadProductGroupBySerial
     * reads it to cancel a lookup that is still running.
     */
    public Future caseLoadTask;
    /**
     * Makes the offline download prompt appear at most once per presenter instance; resetState
     * does not clear it.
     */
    public boolean offlineChecked = false;
    /**
     * A no-argument Handler posts to the Looper of the thread that built the presenter, so
     * refreshRunnable runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Serves both as the post delay in scheduleManualsReload and as the minimum gap between
     * lookups in loadManualsIfDue.
     */
    public long refreshIntervalMillis = 500;
    /**
     * Wall-clock millis of the last lookup. Zero means none has run yet, and scheduleManualsReload
     * then seeds it with the current time.
     */
    public long lastLoadTime = 0;
    /**
     * One shared instance, so removeCallbacks in scheduleManualsReload can find and drop the
     * pending post.
     */
    public final Runnable refreshRunnable = this::loadManualsIfDue;
    /**
     * The three inputs start as null and return to null in resetState; loadTroubleshoot needs
     * productGroup and stateCode to be valid.
     */
    public String serialNumber = null;
    public ProductGroup productGroup = null;
    public String stateCode = null;
    /**
     * Final and refilled in place, so the same list object keeps going to the picker sheet.
     */
    public final List<ProductGroup> productGroups = new ArrayList<>();
    /**
     * The label preselected in the picker. Its starting value, the not-specified string, is read
     * by onNameSelected as meaning no group.
     */
    public String productGroupName = SosApplication.getInstance().getString(R.string.not_specified);
    /**
     * True from the moment a sheet is shown until one of its listener callbacks clears it; while
     * true, every open method returns at once.
     */
    public boolean sheetShowing = false;

    /**
     * Created on the first getInstance call and reused after that; it outlives dropView, which
     * only resets fields.
     */
    public static TroubleshootPresenterContract instance;

    public TroubleshootPresenter() {
    }

    public static TroubleshootPresenterContract getInstance() {
        if (instance == null) {
            instance = new TroubleshootPresenter();
        }
        return instance;
    }

    // Runs the serial number lookup at most once per refresh interval.
    private void loadManualsIfDue() {
        // Example: with lastLoadTime 1000 and an interval of 500, a run at 1400 does nothing and a
        // run at 1501 performs the lookup.
        long now = System.currentTimeMillis();
        if (now > lastLoadTime + refreshIntervalMillis) {
            Log.d(TAG, "run: loadManuals.");
            lastLoadTime = now;
            loadProductGroupBySerial();
        }
    }

    /**
     * Shows loading and stops early when offline. Otherwise it cancels a lookup still in flight
     * and runs GetProductGroupWithSerialNumber; on success the result goes into productGroup and
     * its name is shown.
     */
    private void loadProductGroupBySerial() {
        if (view == null) {
            Log.d(TAG, "[resolveSerialNumber] view is null.");
            return;
        }

        view.setLoading(true);

        // Offline, both loading indicators are cleared and no lookup starts, so caseLoadTask keeps
        // its old value.
        if (!NetworkUtil.isOnline()) {
            view.setOfflineMode(true);
            view.setOfflineLoading(false);
            view.setLoading(false);
            return;
        }

        view.setOfflineMode(false);

        // cancel(true) tries to stop the older lookup, which may interrupt it, so it does not keep
        // running next to the new one.
        if (caseLoadTask != null && !caseLoadTask.isDone()) {
            Log.d(TAG, "[loadCases] load list usecase is still running -> cancel it and load new.");
            caseLoadTask.cancel(true);
        }

        // This check only logs and does not change the flow.
        if (caseLoadTask != null && caseLoadTask.isCancelled()) {
            Log.d(TAG, "[loadCases] load list usecase is cancelled.");
        }

        // Uses serialNumber as it is when the runnable fires, which is the latest value set after
        // any reposts.
        GetProductGroupWithSerialNumber.Request request = new GetProductGroupWithSerialNumber.Request(serialNumber);

        caseLoadTask = UseCaseHandler
                .getInstance()
                .execute(new GetProductGroupWithSerialNumber(), request, new UseCase.UseCaseCallback<GetProductGroupWithSerialNumber.Response>() {
                    @Override
                    public void onSuccess(GetProductGroupWithSerialNumber.Response response) {
                        if (view == null) {
                            Log.e(TAG, "[GetProductGroupWithSerialNumber.onError] view is null.");
                            return;
                        }

                        // Replaces productGroup with the looked-up group. productGroupName is not
                        // updated here, so the picker keeps its earlier preselected label.
                        productGroup = response.data;

                        view.setLoading(false);
                        view.showProductGroupSelected(productGroup.getName(), false);
                    }

                    @Override
                    public void onError(GetProductGroupWithSerialNumber.Response response) {
                        if (view == null) {
                            Log.e(TAG, "[GetProductGroupWithSerialNumber.onError] view is null.");
                            return;
                        }

                        view.setLoading(false);

                        // Status 500 gets the server error screen. Any other failure, an unknown
                        // serial number among them, shows that no device was found.
                        if (response.statusCode == 500) {
                            view.showInternalServerError();
                        } else {
                            view.showCasesError();
                        }
                    }
                });
    }

    /**
     * Sends a Troubleshooting analytics event with both values. From loadTroubleshoot it runs only
     * after the group and state code are checked.
     */
    public static void trackTroubleshooting(String serialNumber, String stateCode) {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("serialNumber", serialNumber);
        eventData.put("stateCode", stateCode);
        SosApplication.getInstance()
                .getHelper()
                .logEventWithParams("Troubleshooting", "troubleshooting", eventData);
    }

    @Override
    public void setSerialNumber(String serialNumber) {
        // Only stores the value; the lookup starts when scheduleManualsReload fires.
        this.serialNumber = serialNumber;
    }

    /**
     * Runs GetAllProductGroups even when view is null, but results are dropped in that case. On
     * success the list is refilled and the picker opens.
     */
    @Override
    public void loadProductGroups() {
        if (view != null) {
            view.setLoading(true);
            view.setOfflineMode(!NetworkUtil.isOnline());
        }
        UseCaseHandler
                .getInstance()
                .execute(new GetAllProductGroups(), new GetAllProductGroups.Request(), new UseCase.UseCaseCallback<GetAllProductGroups.Response>() {
                    @Override
                    public void onSuccess(GetAllProductGroups.Response response) {
                        if (view == null) {
                            Log.e(TAG, "[GetAllProductGroups.onSuccess] view is null");
                            return;
                        }

                        view.setLoading(false);

                        // Clear before addAll so the list holds exactly the new response and never
                        // holds duplicates from an earlier load.
                        productGroups.clear();
                        productGroups.addAll(response.data);

                        // If a sheet is already showing, openProductGroupPicker returns and no
                        // picker appears.
                        openProductGroupPicker();
                    }

                    @Override
                    public void onError(GetAllProductGroups.Response response) {
                        if (view == null) {
                            Log.e(TAG, "[GetAllProductGroups.onError] view is null");
                            return;
                        }

                        view.setLoading(false);

                        // Status 500 shows the server error screen; any other failure shows the
                        // product-groups error.
                        if (response.statusCode == 500) {
                            view.showInternalServerError();
                        } else {
                            view.showProductGroupsError();
                        }
                    }
                });
    }

    /**
     * Builds the picker from the current productGroups and productGroupName. Choosing a name or a
     * group clears sheetShowing and updates the screen.
     */
    private void openProductGroupPicker() {
        if (sheetShowing) {
            return;
        }

        ProductGroupBottomSheetFragment sheet = ProductGroupBottomSheetFragment.newInstance(
                productGroups,
                productGroupName,
                new ProductGroupBottomSheetFragment.SelectionListener() {
                    @Override
                    public void onNameSelected(String selectedName) {
                        // Cleared before the view check so a later sheet can open even if the view
                        // went away.
                        sheetShowing = false;
                        productGroupName = selectedName;
                        if (view == null) {
                            return;
                        }
                        view.closeBottomSheet();

                        // Compared case-insensitively with the not-specified label. A match shows
                        // a null name, and productGroup itself stays as it was.
                        if (productGroupName != null && productGroupName.equalsIgnoreCase(SosApplication.getInstance().getString(R.string.not_specified))) {
                            view.showProductGroupSelected(null, false);
                        } else {
                            view.showProductGroupSelected(productGroupName, false);
                        }
                    }

                    @Override
                    public void onGroupSelected(ProductGroup newSelectedProductGroup) {
                        sheetShowing = false;
                        if (view != null) {
                            view.closeBottomSheet();
                        }
                        // Ignores a null group or one with an empty name. Otherwise it stores both
                        // the group and its name and passes true for closeBottomSheet.
                        if (view != null && newSelectedProductGroup != null && !TextUtils.isEmpty(newSelectedProductGroup.getName())) {
                            productGroup = newSelectedProductGroup;
                            productGroupName = newSelectedProductGroup.getName();
                            view.showProductGroupSelected(productGroup.getName(), true);
                        }
                    }
                }
        );
        // sheetShowing is set only when the sheet is actually handed to the view; with no view the
        // built sheet is discarded.
        if (view != null) {
            sheetShowing = true;
            view.showBottomSheet(sheet);
        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }

    /**
     * Needs productGroup to be set because its id is read at once. loadTroubleshoot checks this
     * before the request whose result calls this method.
     */
    public final void openStepsSheet(List<TroubleshootStep> steps) {
        if (sheetShowing) {
            return;
        }

        StepsBottomSheetFragment sheet = StepsBottomSheetFragment.newInstance(
                productGroup.getId(),
                serialNumber,
                stateCode,
                steps,
                new StepsBottomSheetFragment.TroubleshootListener() {

                    @Override
                    public void onContactRequested(String stateCode, int lastStepId) {
                        sheetShowing = false;

                        if (view != null) {
                            view.closeBottomSheet();
                            openStepsForState(stateCode, lastStepId);
                        }
                    }

                    @Override
                    public void onTroubleshootFinished() {
                        sheetShowing = false;

                        if (view != null) {
                            view.closeBottomSheet();

                            // After the last step, an offline device sees the offline hint and an
                            // online one sees the no-steps state.
                            if (NetworkUtil.isOffline()) {
                                view.showOfflineHint();
                            } else {
                                view.showNoStepsAvailable();
                            }
                        }
                    }

                    @Override
                    public void onTroubleshootClosed() {
                        sheetShowing = false;
                        if (view != null) {
                            view.closeBottomSheet();
                        }
                    }
                }
        );

        if (view != null) {
            sheetShowing = true;
            view.showBottomSheet(sheet);
        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }

    /**
     * Opens a CaseEditFragment prefilled with a CaseDeviceEntity built from the current group id
     * and name, serialNumber, the given state code and lastStepId. Dismissing it calls
     * onStepsSheetDismissed.
     */
    public final void openStepsForState(String newStateCode, int lastStepId) {
        if (sheetShowing) {
            return;
        }

        CaseEditFragment sheet = CaseEditFragment.newCreateFromDraty(
                new CaseDeviceEntity(
                        null
                        , productGroup.getId()
                        , productGroup.getName()
                        , serialNumber
                        , newStateCode
                        , null
                        , null
                        , lastStepId),
                (boolean showFromResume, boolean isCaseCreated) -> onStepsSheetDismissed(showFromResume, isCaseCreated));

        if (view != null) {
            sheetShowing = true;
            view.showBottomSheet(sheet);
        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }

    /**
     * Ignores both flags. It only clears sheetShowing and closes the sheet.
     */
    public final void onStepsSheetDismissed(boolean showFromResume, boolean isCaseCreated) {
        sheetShowing = false;

        if (view != null) {
            view.closeBottomSheet();
        }
    }

    /**
     * Runs TroubleshootSyncUseCase only when the offline-mode preference is on and
     * TrialDates.isDailyCheckDue() is true. view must be non-null because setOfflineLoading is
     * called on it directly, and checkOfflineAvailability checks this first.
     */
    public final void checkAndDownloadOfflineDatabase() {
        if (SosPreferences.Companion.isOfflineModeEnabled() && TrialDates.isDailyCheckDue()) {
            view.setOfflineLoading(true);
            UseCaseHandler
                    .getInstance()
                    .execute(new TroubleshootSyncUseCase(),
                            new TroubleshootSyncUseCase.TroubleshootSyncRequest(),
                            new UseCase.UseCaseCallback<TroubleshootSyncUseCase.TroubleshootSyncResponse>() {
                                @Override
                                public void onSuccess(TroubleshootSyncUseCase.TroubleshootSyncResponse response) {
                                    if (view == null) {
                                        Log.e(TAG, "[CheckAndDownloadSqliteDatabaseForOfflineAvailability.onSuccess] view is null.");
                                        return;
                                    }

                                    // Success and failure alike only clear the offline loading
                                    // indicator; the response content is not used.
                                    view.setOfflineLoading(false);
                                }

                                @Override
                                public void onError(TroubleshootSyncUseCase.TroubleshootSyncResponse response) {
                                    if (view == null) {
                                        Log.e(TAG, "[CheckAndDownloadSqliteDatabaseForOfflineAvailability.onError] view is null.");
                                        return;
                                    }

                                    view.setOfflineLoading(false);
                                }
                            });
        }
    }

    /**
     * Stores the view and registers this presenter for token-refresh events plus an empty
     * refresh-start observer. It then pushes the current inputs to the view, so values set before
     * attaching are shown.
     */
    @Override
    public void takeView(TroubleshootView view) {
        this.view = view;
        SosApplication.getInstance().getLifecycleObserver().addRefreshingObserver(this);
        SosApplication.getInstance().getLifecycleObserver().addRefreshStartObserver(() -> {
        });
        view.showInitialState(serialNumber, productGroup, stateCode);
    }

    /**
     * Example: a group with id "" fails, and one with a non-empty id passes.
     */
    public final boolean hasProductGroup() {
        return productGroup != null && !TextUtils.isEmpty(productGroup.getId());
    }

    /**
     * Null or empty fails; "A1" fails at two characters; "A12" passes.
     */
    public final boolean isStateCodeValid() {
        if (TextUtils.isEmpty(stateCode)) return false;
        return stateCode.length() >= 3;
    }

    @Override
    public void resetState() {
        serialNumber = null;
        stateCode = null;
        productGroup = null;
        productGroups.clear();
        productGroupName = SosApplication.getInstance().getString(R.string.not_specified);
        sheetShowing = false;
    }

    @Override
    public void dropView() {
        SosApplication.getInstance().getLifecycleObserver().dropRefreshStartObserver();
        resetState();
        view = null;
    }

    @Override
    public void scheduleManualsReload() {
        handler.removeCallbacks(refreshRunnable);
        if (lastLoadTime == 0) {
            lastLoadTime = System.currentTimeMillis();
        }
        handler.postDelayed(refreshRunnable, refreshIntervalMillis);
    }

    @Override
    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    @Override
    public void checkOfflineAvailability() {
        if (view == null) return;

        if (NetworkUtil.isOnline()) {
            checkAndDownloadOfflineDatabase();
        } else if (!offlineChecked && TrialDates.isWeekPassed()) {
            view.showOfflineDownloadPrompt();
            offlineChecked = true;
        }
    }

    @Override
    public void loadTroubleshoot() {
        if (!hasProductGroup() || !isStateCodeValid()) {
            return;
        }
        trackTroubleshooting(serialNumber, stateCode);

        if (view != null) {
            view.setLoading(true);
            view.setOfflineMode(!NetworkUtil.isOnline());
        }

        GetTroubleshoot.Request request = new GetTroubleshoot.Request(productGroup.getId(), stateCode);

        UseCaseHandler.getInstance().execute(new GetTroubleshoot(), request, new UseCase.UseCaseCallback<GetTroubleshoot.Response>() {
            @Override
            public void onSuccess(GetTroubleshoot.Response response) {
                if (view == null) {
                    Log.e(TAG, "[GetTroubleshoot.onSuccess] view is null.");
                    return;
                }

                view.setLoading(false);

                if (response.data != null
                        && response.data.getSteps() != null
                        && !response.data.getSteps().isEmpty()) {
                    // The steps sheet is opened before showStepsAvailable. If another sheet is
                    // already up, the steps sheet is skipped but showStepsAvailable still runs.
                    openStepsSheet(response.data.getSteps());
                    view.showStepsAvailable();
                } else {
                    view.showNoTroubleshoot();
                }
            }

            @Override
            public void onError(GetTroubleshoot.Response response) {
                if (view == null) {
                    Log.e(TAG, "[GetTroubleshoot.onError] view is null.");
                    return;
                }

                view.setLoading(false);

                // A non-500 failure looks the same to the user as a success with no steps.
                if (response.statusCode == 500) {
                    view.showInternalServerError();
                } else {
                    view.showNoTroubleshoot();
                }
            }
        });
    }

    @Override
    public void onTokenRefreshed() {
        if (view != null) {
            view.setTokenRefreshing(false);
        }
    }

    @Override
    public void onRefreshFailed() {
        if (view != null) {
            view.setTokenRefreshing(false);
        }

        SosApplication.getInstance().getStore().finishAffinity();
        SosApplication.getInstance().getStore().openActivity(AuthenticationActivity.class, null);
    }
}
