/*
 * Presenter contract for the recovery-key screen: choose a device and an account type from sheets,
 * then request a key for the chosen entity.
 */
package recoverykey;

import com.melvitra.support.architecture.BasePresenter;

import app.caseentity.RecoveryKeyEntity;

public interface RecoveryKeyPresenter extends BasePresenter<RecoveryKeyView> {
	public void showAccountTypeList(String deviceId, String selectedAccountType);

	public void requestRecoveryKey(RecoveryKeyEntity entity);

	public void showDeviceList(String prevSelection);

	public void setSelectedDevice(String deviceId);
}
