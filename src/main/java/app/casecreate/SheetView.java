package app.casecreate;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BaseView;

import app.caseentity.CaseFullMultiSNEntity;

import model.AttachmentModel;

/**
 * View contract driven by SheetPresenter. The set*Visible methods toggle single form sections.
 * Each show*Error method flags one field: location, description, device or attachment. resetView
 * and clearAttachments return the form to its empty state.
 */
public interface SheetView extends BaseView<SheetPresenter> {
    void showProgress(boolean visible);
    void closeBottomSheet();
    void showMessage(String text);
    void showItem(AttachmentModel model);
    void showDetails();
    void hideDetails();
    void resetView();
    void bindDevice(CaseFullMultiSNEntity existingDevice);
    void onDismiss2();
    void onCancel();
    void onDone();
    CaseFullMultiSNEntity getCurrentDevice();
    void setButtonEnabled(boolean enabled);
    void showBottomSheet(BottomSheetDialogFragment fragment);
    void showInternalServerError();
    void setDevicesVisible(boolean visible);
    void setAttachmentsVisible(boolean visible);
    void setLocationVisible(boolean visible);
    void setContactVisible(boolean visible);
    void setOfflineHintVisible(boolean visible);
    void setSubmitLoading(boolean loading);
    void showSuccess();
    void showNoConnection();
    void showLocationError();
    void showDescriptionError();
    void showDeviceError();
    void showAttachmentError();
    void openCamera();
    void openGallery();
    void scrollToTop();
    void clearAttachments();
}
