/*
 * Lists the callbacks the presenter uses to drive the troubleshooting screen: loading and offline
 * indicators, hosting bottom sheets, result and error states, token-refresh status, and restoring
 * the serial number, group and state code in showInitialState.
 */
package app.troubleshoot;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BaseView;

import model.ProductGroup;

public interface TroubleshootView extends BaseView<TroubleshootPresenterContract> {

    /**
     * Offline, the serial number cannot be looked up, so its field is disabled.
     */
    void setOfflineMode(boolean offline);

    void closeBottomSheet();

    void showBottomSheet(BottomSheetDialogFragment dialogFragment);

    void showOfflineDownloadPrompt();

    void showOfflineHint();

    void showCasesError();

    void showStepsAvailable();

    void showNoStepsAvailable();

    void showNoTroubleshoot();

    void showProductGroupsError();

    /**
     * The presenter passes a null name to mean not specified, and passes true for closeBottomSheet
     * only after a group is picked from the picker sheet.
     */
    void showProductGroupSelected(String productGroupName, boolean closeBottomSheet);

    void showInitialState(String serialNumber, ProductGroup productGroup, String stateCode);

    void setTokenRefreshing(boolean tokenRefreshing);

    void setLoading(boolean loading);

    void setOfflineLoading(boolean loading);

    void showInternalServerError();
}
