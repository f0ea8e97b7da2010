/*
 * Drives the troubleshoot screen as one shared presenter that keeps the entered serial number,
 * state code and product group across view attachments until dropView resets them. Typed serial
 * numbers are debounced through a Handler before the product lookup runs, and the product group
 * can also be chosen from a bottom sheet. Once a group and a state code are set,
 * onLoadTroubleshoot fetches the steps and opens them in another sheet, which can lead on to a
 * case-creation sheet. startSync runs two sync use cases side by side, finishes once both have
 * reported back, and then uploads cached solve items. takeView must come first, because startSync
 * does nothing without a view.
 */
package com.galnomex.sos.feature.troubleshoot;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.application.SosLifecycleObserver;
import com.galnomex.sos.common.NetworkUtil;
import com.galnomex.sos.data.source.local.SharedPrefHelper;
import com.galnomex.sos.domain.ProductGroupItem;
import com.galnomex.sos.domain.TroubleshootStepItem;
import com.galnomex.sos.domain.cases.PostCachedSolveTroubleshoots;
import com.galnomex.sos.domain.product.GetAllProductGroups;
import com.galnomex.sos.domain.product.GetProductWithSerialNumber;
import com.galnomex.sos.domain.troubleshoot.GetTroubleshoot;
import com.galnomex.sos.domain.troubleshoot.SyncTroubleshootList;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.galnomex.sos.feature.cases.create.CreateCaseBottomSheetFragment;
import com.galnomex.sos.feature.productgroup.ProductGroupBottomSheetFragment;
import com.galnomex.sos.feature.troubleshoot.steps.StepsBottomSheetFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class TroubleshootPresenter implements TroubleshootContract.Presenter, SosLifecycleObserver.TokenRefreshingObserver {

    private static final String TAG = "TroubleshootPresenter";
    private TroubleshootContract.View view;
    /**
     * Pending serial number lookup; it is checked when another lookup is requested before this one
     * completes.
     */
    private Future future;
    private Future syncProductFuture;
    private Future syncTroubleshootFuture;

    /**
     * Shared instance handed out by getInstance, so its field values outlive any single view.
     */
    private static TroubleshootContract.Presenter Instance;

    /**
     * Bound to the looper of the thread that constructs the presenter, and the debounce runnable
     * is posted there.
     */
    private Handler inputHandler = new Handler();
    private long delay = 500; //milliseconds

    /**
     * Time of the last resolve. 0 means no input has been seen yet, and in that case the next
     * debounce call stamps the current time.
     */
    private long lastInput = 0L;
    private boolean isCurrentlySyncing = false;

    private String serialNumber = null;
    private ProductGroupItem productGroup = null;
    private String stateCode = null;
    private final List<ProductGroupItem> productGroups = new ArrayList<>();
    /**
     * Label of the current choice, starting as the none label from resources. It is passed to the
     * product group sheet and compared against that label when the sheet closes.
     */
    private String selectedProductGroupStr = SosApplication.get().getString(R.string.troubleshoot_product_group_none);
    /**
     * Stops a second bottom sheet from opening while one is shown; every sheet close callback
     * clears it.
     */
    private boolean isDialogOpen = false;

    /**
     * Each sync use case sets its own flag when it completes, and whichever finishes second sees
     * the other flag already set and finishes the whole sync.
     */
    private boolean isProductGroupSyncFinished = false;
    private boolean isTroubleshootSyncFinished = false;

    /**
     * Creates the presenter on the first call and returns that same object on every later call.
     */
    public static TroubleshootContract.Presenter getInstance() {
        if(Instance == null) {
            Instance = new TroubleshootPresenter();
        }
        return Instance;
    }

    @Override
    public void startSync() {
        // Without a view nothing is shown and neither sync starts.
        if(view == null) return;
        view.showSyncProgress(true);
        isCurrentlySyncing = true;
        // Both use cases start back to back and run concurrently; their completion is joined
        // through the two finished flags.
        syncProductGroup();
        syncTroubleshoot();
    }

    /**
     * Starts the product group download unless offline, in which case the offline banner is shown
     * and sync progress is hidden. If an earlier download is still running, it is cancelled and
     * this call returns without starting a new one.
     */
    private void syncProductGroup() {
        if(!NetworkUtil.isOnline()) {
            view.showOffline(true);
            view.showSyncProgress(false);
            return;
        } else {
            view.showOffline(false);
        }
        if(syncProductFuture != null && !syncProductFuture.isDone()) {
            Log.d(TAG, "[syncProductGroup] sync usecase is still running -> cancel it and load new.");
            syncProductFuture.cancel(true);
            return;
        } else if(syncProductFuture != null && syncProductFuture.isCancelled()) {
            Log.d(TAG, "[syncProductGroup] sync usecase is cancelled.");
        }
        // Success and error both mark this half finished, and the outcome reported is that of
        // whichever half completes last. For example, an error here followed by a troubleshoot
        // success ends in finishSyncSuccess.
        syncProductFuture = UseCaseHandler.getInstance().execute(new GetAllProductGroups(), new GetAllProductGroups.RequestValues(), new UseCase.UseCaseCallback<GetAllProductGroups.ResponseValues>() {
            @Override
            public void onSuccess(GetAllProductGroups.ResponseValues response) {
                isProductGroupSyncFinished = true;
                if(isTroubleshootSyncFinished) {
                    finishSyncSuccess();
                }
            }

            @Override
            public void onError(GetAllProductGroups.ResponseValues response) {
                isProductGroupSyncFinished = true;
                if(isTroubleshootSyncFinished) {
                    finishSyncError();
                }
            }
        });
    }

    /**
     * Same flow as syncProductGroup, applied to the troubleshoot list, with the same offline
     * handling and the same finished-flag join.
     */
    private void syncTroubleshoot() {
        if(!NetworkUtil.isOnline()) {
            view.showOffline(true);
            view.showSyncProgress(false);
            return;
        } else {
            view.showOffline(false);
        }
        if(syncTroubleshootFuture != null && !syncTroubleshootFuture.isDone()) {
            Log.d(TAG, "[syncTroubleshoot] sync usecase is still running -> cancel it and load new.");
            syncTroubleshootFuture.cancel(true);
            return;
        } else if(syncTroubleshootFuture != null && syncTroubleshootFuture.isCancelled()) {
            Log.d(TAG, "[syncTroubleshoot] sync usecase is cancelled.");
        }
        syncTroubleshootFuture = UseCaseHandler.getInstance().execute(new SyncTroubleshootList(), new SyncTroubleshootList.RequestValues(), new UseCase.UseCaseCallback<SyncTroubleshootList.ResponseValues>() {
            @Override
            public void onSuccess(SyncTroubleshootList.ResponseValues response) {
                isTroubleshootSyncFinished = true;
                if(isProductGroupSyncFinished) {
                    finishSyncSuccess();
                }
            }

            @Override
            public void onError(SyncTroubleshootList.ResponseValues response) {
                isTroubleshootSyncFinished = true;
                if(isProductGroupSyncFinished) {
                    finishSyncError();
                }
            }
        });
    }

    /**
     * Stores false for the troubleshoot sync preference, then resets the join flags before the
     * view check so that the next startSync begins from false even if the view is gone.
     */
    private void finishSyncSuccess() {

        SharedPrefHelper.Companion.setSyncTroubleshoot(false);

        isCurrentlySyncing = false;
        isProductGroupSyncFinished = false;
        isTroubleshootSyncFinished = false;
        if(view == null) {
            Log.e(TAG, "[finishSyncSuccess] view is null.");
            return;
        }
        view.showSyncProgress(false);
        // Cached solve results are posted after every sync outcome, whether success or error.
        uploadCachedTroubleshootSolveItems();
    }

    /**
     * Resets the same flags as finishSyncSuccess but leaves the stored sync preference untouched,
     * and it also shows the sync error.
     */
    private void finishSyncError() {
        isCurrentlySyncing = false;
        isProductGroupSyncFinished = false;
        isTroubleshootSyncFinished = false;
        if(view == null) {
            Log.e(TAG, "[finishSyncError] view is null.");
            return;
        }
        view.showSyncProgress(false);
        view.showSyncError();
        uploadCachedTroubleshootSolveItems();
    }

    /**
     * Posts locally cached solved troubleshoots; either outcome only hides sync progress, and no
     * error is shown to the user.
     */
    private void uploadCachedTroubleshootSolveItems() {

        UseCaseHandler.getInstance().execute(new PostCachedSolveTroubleshoots(), new PostCachedSolveTroubleshoots.RequestValues(), new UseCase.UseCaseCallback<PostCachedSolveTroubleshoots.ResponseValues>() {
            @Override
            public void onSuccess(PostCachedSolveTroubleshoots.ResponseValues response) {
                if(view == null) {
                    Log.e(TAG, "[uploadCachedTroubleshootSolveItems.onError] view is null.");
                    return;
                }
                view.showSyncProgress(false);
            }

            @Override
            public void onError(PostCachedSolveTroubleshoots.ResponseValues response) {
                if(view == null) {
                    Log.e(TAG, "[uploadCachedTroubleshootSolveItems.onError] view is null.");
                    return;
                }
                view.showSyncProgress(false);
            }
        });
    }

    /**
     * Only stores the text; the lookup runs later through resolveSerialNumberDelayed.
     */
    @Override
    public void onSerialNumberInputChanged(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public void onStateCodeInputChanged(String stateCode) {
        this.stateCode = stateCode;
    }

    /**
     * Debounces typing. Each call drops the pending runnable and posts it again delay ms later, so
     * only a pause of at least 500 ms in typing lets it run.
     */
    @Override
    public void resolveSerialNumberDelayed() {
        inputHandler.removeCallbacks(inputFinishRunnable);
        if(lastInput == 0L) {
            lastInput = System.currentTimeMillis();
        }
        inputHandler.postDelayed(inputFinishRunnable, delay);
    }

    /**
     * Runs the lookup only when more than delay has passed since lastInput. For example, a first
     * keystroke at 1000 ms sets lastInput to 1000; the runnable fires at 1500 or later, and at
     * 1501 it resolves and sets lastInput to 1501. Because lastInput is only set again here, a
     * later burst is compared with the time of the previous resolve.
     */
    private Runnable inputFinishRunnable = () -> {
        long now = System.currentTimeMillis();
        if (now > (lastInput + delay)) {
            Log.d(TAG, "run: loadManuals.");
            lastInput = now;
            resolveSerialNumber();
        }
    };

    /**
     * Looks up the product for the stored serial number and shows its group. When offline it shows
     * the banner and returns without sending a request.
     */
    private void resolveSerialNumber() {
        if(view == null) {
            Log.d(TAG, "[resolveSerialNumber] view is null.");
            return;
        }
        view.showLoadProgress(true);
        if(!NetworkUtil.isOnline()) {
            view.showOffline(true);
            view.showSyncProgress(false);
            return;
        } else {
            view.showOffline(false);
        }
        // A lookup still in flight is cancelled and this call returns, so no request for the new
        // serial number is sent on this pass.
        if(future != null && !future.isDone()) {
            Log.d(TAG, "[loadCases] load list usecase is still running -> cancel it and load new.");
            future.cancel(true);
            return;
        } else if(future != null && future.isCancelled()) {
            Log.d(TAG, "[loadCases] load list usecase is cancelled.");
        }
        GetProductWithSerialNumber.RequestValues requestValues = new GetProductWithSerialNumber.RequestValues(serialNumber);
        future = UseCaseHandler.getInstance().execute(new GetProductWithSerialNumber(), requestValues, new UseCase.UseCaseCallback<GetProductWithSerialNumber.ResponseValues>() {
            @Override
            public void onSuccess(GetProductWithSerialNumber.ResponseValues response) {
                if(view == null) {
                    Log.e(TAG, "[GetProductWithSerialNumber.onError] view is null.");
                    return;
                }
                // The resolved group becomes the selection that onLoadTroubleshoot uses; false
                // marks it as not picked from the list.
                productGroup = response.product.productGroup();
                view.showLoadProgress(false);
                view.setProductGroup(productGroup.name(), false);
            }

            @Override
            public void onError(GetProductWithSerialNumber.ResponseValues response) {
                if(view == null) {
                    Log.e(TAG, "[GetProductWithSerialNumber.onError] view is null.");
                    return;
                }
                view.showLoadProgress(false);
                // Code 500 shows the server error message, and any other failure shows the resolve
                // error.
                if(response.code == 500) {
                    view.showInternalServerError();
                } else {
                    view.productGroupResolveError();
                }
            }
        });
    }

    /**
     * Fetches all product groups and opens them in the selection sheet. The offline banner
     * reflects connectivity, but the request is made either way.
     */
    @Override
    public void onProductGroupClicked() {
        if(view != null) {
            view.showLoadProgress(true);
        }
        view.showOffline(!NetworkUtil.isOnline());
        UseCaseHandler.getInstance().execute(new GetAllProductGroups(), new GetAllProductGroups.RequestValues(), new UseCase.UseCaseCallback<GetAllProductGroups.ResponseValues>() {
            @Override
            public void onSuccess(GetAllProductGroups.ResponseValues response) {
                if(view == null) {
                    Log.e(TAG, "[GetAllProductGroups.onSuccess] view is null");
                    return;
                }
                view.showLoadProgress(false);
                // The list is replaced rather than appended, so opening the sheet again does not
                // duplicate groups.
                productGroups.clear();
                productGroups.addAll(response.productGroupList);
                showProductGroups();
            }

            @Override
            public void onError(GetAllProductGroups.ResponseValues response) {
                if(view == null) {
                    Log.e(TAG, "[GetAllProductGroups.onError] view is null");
                    return;
                }
                view.showLoadProgress(false);
                if(response.code == 500) {
                    view.showInternalServerError();
                } else {
                    view.productGroupLoadingError();
                }
            }
        });
    }

    /**
     * Builds the selection sheet with the current label; nothing opens while another sheet is
     * marked open.
     */
    private void showProductGroups() {
        if (isDialogOpen) return;
        BottomSheetDialogFragment productGroupBSDialog = ProductGroupBottomSheetFragment.newInstance(productGroups, selectedProductGroupStr, new ProductGroupBottomSheetFragment.BottomSheetInteractionListener() {
            @Override
            public void onBottomSheetClose(ProductGroupItem newProductGroup) {
                isDialogOpen = false;
                if(view != null) view.closeBottomSheet();
                if(view != null && newProductGroup != null && !TextUtils.isEmpty(newProductGroup.name())) {
                    productGroup = newProductGroup;
                    selectedProductGroupStr = newProductGroup.name();
                    view.setProductGroup(productGroup.name(), true);
                }
            }

            @Override
            public void onBottomSheetClose(String selectedProductGroup) {
                isDialogOpen = false;
                selectedProductGroupStr = selectedProductGroup;
                if(view == null) return;
                view.closeBottomSheet();
                if(selectedProductGroupStr.equalsIgnoreCase(SosApplication.get().getString(R.string.troubleshoot_product_group_none))) {
                    view.setProductGroup(null, false);
                } else {
                    view.setProductGroup(selectedProductGroupStr, false);
                }
            }
        });
        if(view != null) {
            // The flag is set only when the sheet is actually handed to a view.
            isDialogOpen = true;
            view.showBottomSheet(productGroupBSDialog);
        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }

    /**
     * Loads steps for the chosen group and state code, and returns silently when either check
     * fails. On success with at least one step, the steps open in the steps sheet.
     */
    @Override
    public void onLoadTroubleshoot() {
        if(!verifyProductGroup() || !verifyStateCode()) return;
        if(view != null) {
            view.showLoadProgress(true);
            view.showOffline(!NetworkUtil.isOnline());
        }
        GetTroubleshoot.RequestValues requestValues = new GetTroubleshoot.RequestValues(productGroup.itemId(), stateCode);
        UseCaseHandler.getInstance().execute(new GetTroubleshoot(), requestValues, new UseCase.UseCaseCallback<GetTroubleshoot.ResponseValues>() {
            @Override
            public void onSuccess(GetTroubleshoot.ResponseValues response) {
                if(view == null) {
                    Log.e(TAG, "[GetTroubleshoot.onSuccess] view is null.");
                    return;
                }
                view.showLoadProgress(false);
                // A null troubleshoot, null steps or an empty step list is treated as a loading
                // error.
                if(response.troubleshoot != null && response.troubleshoot.steps() != null && !response.troubleshoot.steps().isEmpty()) {
                    showSteps(response.troubleshoot.steps());
                    view.troubleshootLoadingSuccess();
                } else {
                    view.troubleshootLoadingError();
                }
            }

            @Override
            public void onError(GetTroubleshoot.ResponseValues response) {
                if(view == null) {
                    Log.e(TAG, "[GetTroubleshoot.onError] view is null.");
                    return;
                }
                view.showLoadProgress(false);
                if(response.code == 500) {
                    view.showInternalServerError();
                } else {
                    view.troubleshootLoadingError();
                }
            }
        });
    }

    /**
     * The steps sheet receives the group id, serial number, state code and steps; each close path
     * clears isDialogOpen before updating the view.
     */
    private void showSteps(List<TroubleshootStepItem> steps) {
        if (isDialogOpen) return;
        BottomSheetDialogFragment troubleshootBSDialog = StepsBottomSheetFragment.newInstance(productGroup.itemId(), serialNumber, stateCode, steps, new StepsBottomSheetFragment.BottomSheetInteractionListener() {
            @Override
            public void onBottomSheetClose() {
                isDialogOpen = false;
                if(view != null) view.closeBottomSheet();
            }

            @Override
            public void onSolvedSuccess() {
                isDialogOpen = false;
                if(view != null) {
                    view.closeBottomSheet();
                    view.showSolvedInfo();
                }
            }

            @Override
            public void onSolvedOffline() {
                isDialogOpen = false;
                if(view != null) {
                    view.closeBottomSheet();
                    view.showOfflineSolvedInfo();
                }
            }

            @Override
            public void onCreateCase(String description, int suggestion) {
                // The flag must be cleared before openCreateBottomSheet is called, because its
                // guard would otherwise refuse to open the case sheet.
                isDialogOpen = false;
                if(view != null) {
                    view.closeBottomSheet();
                    openCreateBottomSheet(description, suggestion);
                }
            }
        });
        if(view != null) {
            isDialogOpen = true;
            view.showBottomSheet(troubleshootBSDialog);
        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }

    /**
     * Opens the case sheet prefilled with the serial number, group, description and step id; its
     * close callback clears the flag.
     */
    private void openCreateBottomSheet(String description, int stepId) {
        if (isDialogOpen) return;
        BottomSheetDialogFragment sheetDialogFragment =  CreateCaseBottomSheetFragment.newInstance(serialNumber, productGroup, description, stepId, s -> {
            isDialogOpen = false;
            if(view != null) view.closeBottomSheet();
        });
        if(view != null) {
            isDialogOpen = true;
            view.showBottomSheet(sheetDialogFragment);
        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }

    /**
     * A group counts only if it has a non-empty item id, since that id is what the troubleshoot
     * request sends.
     */
    private boolean verifyProductGroup() {
        if(productGroup == null) {
            return false;
        }
        return !TextUtils.isEmpty(productGroup.itemId());
    }

    /**
     * State codes need at least 3 characters: "AB" fails and "ABC" passes, while null or empty
     * fails.
     */
    private boolean verifyStateCode() {
        if(TextUtils.isEmpty(stateCode)) {
            return false;
        } else {
            return stateCode.length() >= 3;
        }
    }

    /**
     * Attaches the view, registers for token refresh results, and refills the fields from the
     * stored input, which is all null after an earlier dropView.
     */
    @Override
    public void takeView(TroubleshootContract.View view) {
        this.view = view;
        SosApplication.get().lifecycleObserver().addRefreshingObserver(this);
        // Registers a no-op refresh-start observer, which dropView removes again.
        SosApplication.get().lifecycleObserver().addRefreshStartObserver(() -> {});
        this.view.restoreUi(serialNumber, productGroup, stateCode);
    }

    /**
     * Resets all stored input before detaching, so a later takeView restores empty fields.
     */
    @Override
    public void dropView() {
        SosApplication.get().lifecycleObserver().dropRefreshStartObserver();
        resetPresenterData();
        view = null;
    }

    /**
     * Clears the input, the group list and the sheet flag; the sync join flags and the stored
     * futures are not touched.
     */
    @Override
    public void resetPresenterData() {
        serialNumber = null;
        stateCode = null;
        productGroup = null;
        productGroups.clear();
        isDialogOpen = false;
        isCurrentlySyncing = false;
        isDialogOpen = false;
    }

    @Override
    public void onTokenRefreshed() {
        if(view != null) {
            view.showTokenRefreshProgress(false);
        }
    }

    /**
     * A failed token refresh closes the current screen and sends the user to authentication.
     */
    @Override
    public void onRefreshFailed() {
        if(view != null) {
            view.showTokenRefreshProgress(false);
        }
        SosApplication.get().navigator().finish();
        SosApplication.get().navigator().startActivity(AuthenticationActivity.class, null);
    }
}
