/*
 * Callbacks the presenter drives: progress toggling, detail display with a read-only flag, success
 * and failure signals for loading, closing, cancelling orders and deactivating, and showing or
 * closing a bottom sheet.
 */
package casedetail;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BaseView;

import app.caseentity.CaseFullMultiSNEntity;

public interface CaseDetailView extends BaseView<CaseDetailPresenter> {
    void closeBottomSheet();

    void onCancelOrdersFailed();

    void onCancelOrdersSucceeded();

    void onCaseClosed();

    void onCaseCloseFailed();

    void onDataUpdated();

    void onDeactivateFailed();

    void onDetailFailed();

    void showBottomSheet(BottomSheetDialogFragment bottomSheet);

    void showDetail(CaseFullMultiSNEntity caseFullMultiSNEntity, boolean readOnly);

    void showProgress(boolean show);
}
