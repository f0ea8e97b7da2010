/*
 * Callbacks the phone-entry presenter uses to drive its screen: progress, the resolved value,
 * error notices and opening or closing bottom sheets. PhoneEntryFragment implements them.
 */
package app.casecreate;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BaseView;

public interface PhoneEntryView extends BaseView<PhoneEntryPresenter> {
    void setProgressVisible(boolean visible);
    void closeBottomSheet();
    void showValue(@Nullable String value, boolean success);
    void showInvalidDialog();
    void showError();
    void showBottomSheet(BottomSheetDialogFragment fragment);
    void showInternalServerError();
}
