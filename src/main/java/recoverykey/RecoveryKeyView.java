/*
 * Screen-side contract that the recovery-key presenter drives: loading state, display of the key
 * or an error, selection results, and hosting and dismissing the bottom sheets the presenter
 * builds.
 */
package recoverykey;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BaseView;

public interface RecoveryKeyView extends BaseView<RecoveryKeyPresenter> {

	public void setLoading(boolean show);

	public void showRecoveryKey(String recoveryKey);

	public void showError(int errorCode);

	public void showAuthError();

	public void showSelectedAccountType(String accountType);

	public void showBottomSheet(BottomSheetDialogFragment fragment);

	public void showSelectedDevice(String deviceId);

	public void onDeviceListCancelled();

	public void onAccountTypeCancelled();

	public void dismissSheet();
}
