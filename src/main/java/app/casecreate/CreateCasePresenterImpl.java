/*
 * Presenter for a case-creation screen that resolves a product group for a serial number and
 * checks entered steps against troubleshoot data. A product group is chosen either by a network
 * lookup on the stored serial number or by the user picking from a bottom sheet filled with all
 * groups. Each lookup runs through UseCaseHandler with callbacks that update the attached view, so
 * takeView must come before the work and dropView detaches it. selectedProductGroup is the shared
 * state: getDeviceAt and the troubleshoot checks read it. loadCasesTask lets a new serial lookup
 * cancel one still running.
 */
package app.casecreate;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import app.caseentity.CaseDeviceEntity;
import app.caseentity.ProductGroupEntity;
import app.util.NetworkUtil;
import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.productgroup.ProductGroupBottomSheetFragment;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

import model.ProductGroup;

import productgroups.GetAllProductGroups;
import productgroups.GetProductGroupWithSerialNumber;

import troubleshoot.GetTroubleshoot;

public class CreateCasePresenterImpl implements PhoneEntryPresenter {

    private static final String TAG = "CreateCasePresenter";
    /**
     * Set only when the sheet is actually handed to the view and cleared by either selection
     * callback, so repeated clearAll calls do not stack sheets.
     */
    boolean bottomSheetShowing = false;
    private final long debounceDelayMillis = 500;
    private final Handler handler;
    /**
     * Kept as one instance so validate can remove the pending post before posting again.
     */
    private final Runnable loadManualsRunnable;
    /**
     * Zero means no lookup has been timed yet; validate sets it on first use.
     */
    private long lastManualsLoadTime = 0;

    /**
     * Cache of all groups; once filled, clearAll reuses it without a network call.
     */
    private final List<ProductGroup> productGroups = new ArrayList<>();
    /**
     * Passed to the bottom sheet and replaced by the last name chosen there.
     */
    private String defaultProductGroupName = SosApplication.getInstance().getString(R.string.select_product_group);

    private String serialNumber = "";
    private ProductGroup selectedProductGroup = null;
    @Override
    public boolean isPhoneValid() {
        // True once a product group is selected, whether by lookup, by the sheet or by
        // setPhoneAndCode.
        return selectedProductGroup != null;
    }
    @Override
    public void setPhoneNumber(String phoneNumber) {
        this.serialNumber = phoneNumber;
    }
    /**
     * Shared by submitPhone and loadProductGroupsWithSerial, so either one cancels the other's
     * unfinished lookup.
     */
    Future loadCasesTask;
    private PhoneEntryView view;
    /**
     * Not bounded by addEntry or removeEntry; areEntriesValid checks the 0 to 3 range.
     */
    private int stepCount = 0;
    public CreateCasePresenterImpl() {
        handler = new Handler();
        loadManualsRunnable = this::throttledLoadManuals;
    }

    @Override
    public void takeView(PhoneEntryView view) {
        this.view = view;
    }


    @Override
    public void setPhoneAndCode(String phoneNumber, String categoryId) {
        ProductGroupEntity productGroup = new ProductGroupEntity(phoneNumber);
        productGroup.setItemId(categoryId);
        selectedProductGroup = productGroup;
        // Shown with false, the same flag used for a name picked from the sheet, unlike the true
        // used after a lookup.
        view.showValue(selectedProductGroup.getName(), false);
    }

    @Override
    public void clearAll() {
        // A filled cache skips the fetch and shows the sheet at once.
        if (!productGroups.isEmpty()) {
            showProductGroupBottomSheet();
            return;
        }
        if (view != null) {view.setProgressVisible(true);}
        UseCaseHandler.getInstance().execute(new GetAllProductGroups(), new GetAllProductGroups.RequestValues(), new UseCase.UseCaseCallback<>() {

            @Override
            public void onSuccess(GetAllProductGroups.ResponseValue response) {
                productGroups.clear();
                productGroups.addAll(response.productGroups);
                // Called before the view check; showProductGroupBottomSheet logs and shows nothing
                // when the view is gone.
                showProductGroupBottomSheet();
                if (view == null) {
                    Log.e(TAG, "[GetAllProductGroups.onError] view is null");
                    return;
                }
                view.setProgressVisible(false);
            }

            @Override
            public void onError(GetAllProductGroups.ResponseValue errorResponse) {
                if (view == null) {
                    Log.e(TAG, "[GetAllProductGroups.onError] view is null");
                    return;
                }
                view.setProgressVisible(false);
                view.showError();
            }
        });
    }

    @Override
    public void clearEntries() {stepCount = 0;}

    @Override
    public boolean areEntriesValid(List<String> entries) {
        // An empty list or empty first entry counts as valid without looking at stepCount.
        if (entries.isEmpty()) return true;

        String firstEntry = entries.get(0);
        if (firstEntry.isEmpty()) return true;

        // Only the counter is checked here, not the entries themselves; for example, a stepCount
        // of 4 returns false.
        return stepCount >= 0 && stepCount <= 3;
    }

    @Override
    public int getEntryCount() {return stepCount;}

    @Override
    public void removeEntry() {stepCount--;}

    @Override
    public void addEntry() {stepCount++;}

    @Override
    public void saveEntries() {
        // Resets selection, cache, sheet name and serial; stepCount and bottomSheetShowing are
        // left as they are. The view must still be attached.
        selectedProductGroup = null;
        productGroups.clear();
        defaultProductGroupName = SosApplication.getInstance().getString(R.string.select_product_group);
        serialNumber = "";
        view.showValue(null, false);
    }

    @Override
    public void submitPhone(String phoneNumber, ConfirmCallback callback) {
        // An empty argument reports success with no lookup; otherwise the argument is not used,
        // and the request below sends the serialNumber field set by setPhoneNumber.
        if (phoneNumber.isEmpty()) {
            callback.onResult(true);
            return;
        }
        if(!NetworkUtil.isOnline()){
            // Offline, the callback is never called.
            return;
        }
        if (view != null) {view.setProgressVisible(true);}
        // Cancelling the running lookup means only the newest request can update the view.
        if(loadCasesTask != null && !loadCasesTask.isDone()) {
            Log.d(TAG, "[loadCases] load list usecase is still running -> cancel it and load new.");
            loadCasesTask.cancel(true);
        } else if (loadCasesTask != null && loadCasesTask.isCancelled()) {
            Log.d(TAG, "[loadCases] load list usecase is cancelled.");
        }
        GetProductGroupWithSerialNumber.RequestValues requestValues = new GetProductGroupWithSerialNumber.RequestValues(
            serialNumber
        );
        loadCasesTask = UseCaseHandler.getInstance().execute(new GetProductGroupWithSerialNumber(), requestValues, new UseCase.UseCaseCallback<>() {
            @Override
            public void onSuccess(GetProductGroupWithSerialNumber.ResponseValue response) {
                // With no view the callback is not called on success, but on error it is still
                // told false.
                if (view == null) {
                    Log.e(TAG, "[GetProductGroupWithSerialNumber.onError] view is null.");
                    return;
                }
                selectedProductGroup = response.productGroup;
                view.setProgressVisible(false);
                view.showValue(selectedProductGroup.getName(), true);
                callback.onResult(true);
            }

            @Override
            public void onError(GetProductGroupWithSerialNumber.ResponseValue errorResponse) {
                if (view == null) {
                    Log.e(TAG, "[GetProductGroupWithSerialNumber.onError] view is null.");
                    callback.onResult(false);
                    return;
                }
                selectedProductGroup = null;
                view.setProgressVisible(false);
                view.showValue(null, false);
                // Status 500 shows the server error; any other failure is treated as an invalid
                // serial.
                if (errorResponse.statusCode == 500) {view.showInternalServerError();}
                else {view.showInvalidDialog();}
                callback.onResult(false);
            }
        });
    }

    @Override
    public CaseDeviceEntity getDeviceAt(List<String> entries, int entryIndex) {
        String deviceType = "", displayText = "", faultCode="";
        int entrySize = entries.size();
        // Entries fill displayText, deviceType and faultCode in order; for example, ["a","b"]
        // gives "a", "b" and "". A size of 0 or more than 3 leaves all three empty.
        switch (entrySize){
            case 1 -> {
                displayText = entries.get(0);
            }
            case 2 -> {
                displayText = entries.get(0);
                deviceType = entries.get(1);
            }
            case 3 -> {
                displayText = entries.get(0);
                deviceType = entries.get(1);
                faultCode = entries.get(2);
            }
        }
        String productGroupKey = null, productGroupName = null;
        if (selectedProductGroup != null && !TextUtils.isEmpty(selectedProductGroup.getName())) {
            productGroupName = selectedProductGroup.getName();
        }
        if (selectedProductGroup != null && !TextUtils.isEmpty(selectedProductGroup.getId())) {
            productGroupKey = selectedProductGroup.getId();
        }

        // Returns null unless the selected group has both a non-empty id and a non-empty name.
        if (productGroupKey != null && productGroupName != null) {
            return new CaseDeviceEntity(null, productGroupKey, productGroupName, serialNumber,
                displayText, deviceType, faultCode, entryIndex);
        }
        return null;
    }

    @Override
    public void confirmEntries(List<String> entries, StatusCallback callback) {
        // An empty list passes at once; otherwise each entry is checked in turn through
        // checkFirstStep and checkSecondStep.
        if (!entries.isEmpty()) {
            String firstEntry = entries.get(0);
            hasTroubleshootSteps(firstEntry, status -> checkFirstStep(callback, entries, status));
        } else callback.onStatus(true);
    }

    private void checkFirstStep(StatusCallback callback,
                                List<String> entries, boolean status) {
        // Stops at the first false; for example, with three entries where the second has no steps,
        // the third is never queried.
        if (!status) callback.onStatus(false);
        else if (entries.size() == 1) callback.onStatus(true);
        else if (entries.size() > 1) { // if troubleshoot id exists, call check second entry
            hasTroubleshootSteps(entries.get(1), status1 -> checkSecondStep(callback, entries, status1));
        }
    }

    private void checkSecondStep(StatusCallback callback, List<String> entries, boolean status) {
        if (!status) callback.onStatus(false);
        else if (entries.size() == 2) callback.onStatus(true);
        else if (entries.size() > 2) {
            // The third check's result goes straight to the caller; entries past index 2 are not
            // checked.
            hasTroubleshootSteps(entries.get(2), callback::onStatus);
        }
    }

    @Override
    public void dropView() {
        view = null;
    }

    //region Id (serial number) entry box related

    @Override
    public void validate() {
        // Offline, input is ignored and nothing is scheduled.
        if(!NetworkUtil.isOnline()){
            return;
        }
        // Debounce: every call pushes the lookup 500 ms past the latest input.
        handler.removeCallbacks(loadManualsRunnable);
        if (lastManualsLoadTime == 0) {
            lastManualsLoadTime = System.currentTimeMillis();
        }
        handler.postDelayed(loadManualsRunnable, debounceDelayMillis);
    }

    private void throttledLoadManuals() {
        long now = System.currentTimeMillis();
        // Loads only when more than 500 ms have passed since lastManualsLoadTime; for example, a
        // first call at 1000 ms sets it to 1000, and a run when the clock reads 1501 loads and
        // sets it to 1501.
        if (now > lastManualsLoadTime + debounceDelayMillis) {
            Log.d(TAG, "run: loadManuals.");
            lastManualsLoadTime = now;
            loadProductGroupsWithSerial();
        }
    }

    /**
     * Same lookup as submitPhone but with no result callback; success shows the group's name,
     * error clears the selection.
     */
    private void loadProductGroupsWithSerial() {
        if(!NetworkUtil.isOnline()){
            return;
        }
        if (view != null) {view.setProgressVisible(true);}
        if(loadCasesTask != null && !loadCasesTask.isDone()) {
            Log.d(TAG, "[loadCases] load list usecase is still running -> cancel it and load new.");
            loadCasesTask.cancel(true);
        } else if (loadCasesTask != null && loadCasesTask.isCancelled()) {
            Log.d(TAG, "[loadCases] load list usecase is cancelled.");
        }
        GetProductGroupWithSerialNumber.RequestValues requestValues = new GetProductGroupWithSerialNumber.RequestValues(
            serialNumber
        );
        loadCasesTask = UseCaseHandler.getInstance().execute(new GetProductGroupWithSerialNumber(), requestValues, new UseCase.UseCaseCallback<>() {
            @Override
            public void onSuccess(GetProductGroupWithSerialNumber.ResponseValue response) {
                if (view == null) {
                    Log.e(TAG, "[GetProductGroupWithSerialNumber.onError] view is null.");
                    return;
                }
                selectedProductGroup = response.productGroup;
                view.setProgressVisible(false);
                view.showValue(selectedProductGroup.getName(), true);
            }

            @Override
            public void onError(GetProductGroupWithSerialNumber.ResponseValue errorResponse) {
                if (view == null) {
                    Log.e(TAG, "[GetProductGroupWithSerialNumber.onError] view is null.");
                    return;
                }
                selectedProductGroup = null;
                view.setProgressVisible(false);
                view.showValue(null, false);
                if (errorResponse.statusCode == 500) {view.showInternalServerError();}
                else {view.showInvalidDialog();}
            }
        });
    }


    //endregion

    //region Product group related
    private void showProductGroupBottomSheet() {
        // Guards against opening a second sheet before a selection callback has cleared the flag.
        if (bottomSheetShowing) {
            return;
        }
        var bottomSheet = ProductGroupBottomSheetFragment.newInstance(productGroups,
            defaultProductGroupName, new ProductGroupBottomSheetFragment.SelectionListener() {

                @Override
                public void onNameSelected(String name) {
                    bottomSheetShowing = false;
                    if (view == null) return;
                    view.closeBottomSheet();
                    defaultProductGroupName = name;
                    // Picking the placeholder text, ignoring case, clears the selection; any other
                    // name is only displayed, and the earlier selectedProductGroup is kept.
                    if (SosApplication.getInstance().getString(R.string.select_product_group)
                        .equalsIgnoreCase(defaultProductGroupName)) {
                        selectedProductGroup = null;
                        view.showValue(null, false);
                    } else view.showValue(defaultProductGroupName, false);
                }

                @Override
                public void onGroupSelected(ProductGroup productGroup) {
                    bottomSheetShowing = false;
                    if (view == null) return;
                    view.closeBottomSheet();
                    // The sheet is closed even when a null or unnamed group is returned, but then
                    // the selection is left unchanged.
                    if (productGroup == null ||
                        TextUtils.isEmpty(productGroup.getName())) return;
                    selectedProductGroup = productGroup;
                    defaultProductGroupName = productGroup.getName();
                    view.showValue(selectedProductGroup.getName(), true);
                }
            });

        // The flag is set only here, so when there is no view nothing is shown and a later call
        // can try again.
        if (view != null){
            bottomSheetShowing = true;
            view.showBottomSheet(bottomSheet);
            return;
        }
        Log.e(TAG, "[showSteps] view is null.");
    }

    //endregion

    private void hasTroubleshootSteps(String troubleshootId, StatusCallback callback) {
        // Needs an attached view and a non-null selectedProductGroup, because both are used
        // without a null check.
        view.setProgressVisible(true);
        GetTroubleshoot.RequestValues requestValues = new GetTroubleshoot.RequestValues(selectedProductGroup.getId(), troubleshootId);
        UseCaseHandler.getInstance().execute(new GetTroubleshoot(), requestValues, new UseCase.UseCaseCallback<>() {
            @Override
            public void onSuccess(GetTroubleshoot.ResponseValue response) {
                // With the view gone the callback is never called, so a confirmEntries chain ends
                // with no status.
                if (view == null) {
                    Log.e(TAG, "[GetTroubleshoot.onSuccess] view is null.");
                    return;
                }
                view.setProgressVisible(false);
                // True only when a troubleshoot comes back with a non-null, non-empty step list.
                callback.onStatus(response.troubleshoot != null && response.troubleshoot.getSteps() != null
                    && !Objects.requireNonNull(response.troubleshoot.getSteps()).isEmpty());
            }

            @Override
            public void onError(GetTroubleshoot.ResponseValue errorResponse) {
                if (view == null) {
                    Log.e(TAG, "[GetTroubleshoot.onError] view is null.");
                    return;
                }
                view.setProgressVisible(false);
                callback.onStatus(false);
            }
        });
    }
}
