package app.casecreate;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BaseView;

import app.caseentity.CaseFullMultiSNEntity;

import model.AttachmentModel;

/**
 * View contract driven by SheetPresenter: the case sheet's progress, form state, attachment rows
 * and the notices for each outcome of saving, submitting, uploading and deleting.
 */
public interface SheetView extends BaseView<SheetPresenter> {
    void showProgress(boolean visible);
    void setVisibleFlag(boolean visible);
    void setEnabledFlag(boolean enabled);
    void setChecked(boolean checked);
    void setButtonEnabled(boolean enabled);
    void setRefreshing(boolean descriptionComplete);
    void showMessage(String text);
    void showItem(AttachmentModel model);
    void bindDevice(CaseFullMultiSNEntity existingCase);
    CaseFullMultiSNEntity getExistingCase();
    void showBottomSheet(BottomSheetDialogFragment fragment);
    void closeBottomSheet();
    void showEmpty();
    /**
     * The case is submitted and its attachments uploaded.
     */
    void showDialog();
    void setSaveEnabled(boolean quiet);
    void setActive(boolean quiet);
    void onCancel();
    void onReset();
    void onDone();
    void onRetry();
    void onSaved();
    void onUpdate();
    void onDismiss2();
    void hideEmpty();
    void hideDetails();
    void resetView();
    void showNoticeDialog();
    void onUpdateText();
    void showSaveDraftError();
    void showFileTooLarge();
    void showInternalServerError();
}
