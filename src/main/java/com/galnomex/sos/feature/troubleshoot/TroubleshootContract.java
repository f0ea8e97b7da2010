/*
 * Pairs the troubleshoot screen's view and presenter. The presenter takes serial number and state
 * code input, resolves a product group or lets the user pick one, syncs data and loads
 * troubleshoot steps. The view only reflects the outcome through progress toggles, error messages,
 * product group text and the bottom sheets the presenter builds and hands to it.
 */
package com.galnomex.sos.feature.troubleshoot;

import com.galnomex.sos.domain.ProductGroupItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

public interface TroubleshootContract {

    interface View extends BaseView<Presenter> {

        void showSyncProgress(boolean visible);

        void showSyncError();

        void showOffline(boolean visible);

        void showLoadProgress(boolean visible);

        /**
         * isCurrent is true when the group was picked from the list sheet, and false when it was
         * resolved from a serial number or cleared.
         */
        void setProductGroup(String productGroup, boolean isCurrent);

        void productGroupLoadingError();

        void productGroupResolveError();

        void showBottomSheet(BottomSheetDialogFragment bottomSheet);

        void showInternalServerError();

        void troubleshootLoadingError();

        void troubleshootLoadingSuccess();

        void closeBottomSheet();

        void showSolvedInfo();

        void showTokenRefreshProgress(boolean visible);

        /**
         * Refills the input fields with the values the presenter still holds, any of which may be
         * null.
         */
        void restoreUi(String serialNumber, ProductGroupItem productGroup, String stateCode);

        void showOfflineSolvedInfo();
    }

    interface Presenter extends BasePresenter<TroubleshootContract.View> {

        void startSync();

        void onSerialNumberInputChanged(String serialNumber);

        void resolveSerialNumberDelayed();

        void onProductGroupClicked();

        void onStateCodeInputChanged(String stateCode);

        void onLoadTroubleshoot();

        void resetPresenterData();
    }
}
