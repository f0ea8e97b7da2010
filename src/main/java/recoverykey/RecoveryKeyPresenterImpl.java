/*
 * Drives the recovery-key screen by opening the device and account-type selection sheets through
 * the attached view, and by running the key request as a use case with analytics events logged
 * before and after. A view must be attached with takeView before sheets can appear. After
 * dropView, the use-case callbacks return without touching the UI. The sheetShowing flag, shared
 * by both sheet methods, blocks a second sheet while one is open, and whichever listener callback
 * ends the sheet clears it.
 */
package recoverykey;

import usecase.RecoveryKeyUseCase;

import android.util.Log;

import app.caseentity.RecoveryKeyEntity;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.profile.recovery_key.deviceList.ChooseAccountTypeListBottomSheetFragment;
import com.galnomex.sos.feature.profile.recovery_key.deviceList.ChooseDeviceListBottomSheetFragment;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import java.util.HashMap;

public class RecoveryKeyPresenterImpl implements RecoveryKeyPresenter {

	public RecoveryKeyView view;
	/**
	 * Set when a sheet is handed to the view and reset in the sheet listeners; while it is true,
	 * both sheet methods return at once.
	 */
	public boolean sheetShowing = false;
	public String selectedDevice = "";
	public String pendingKey = null;

	/**
	 * The anonymous listeners use this to read the view field at the moment they run, rather than
	 * a copy captured when the listener was built.
	 */
	public static RecoveryKeyView getView(RecoveryKeyPresenterImpl presenter) {
		return presenter.view;
	}

	@Override
	public void takeView(RecoveryKeyView view) {
		this.view = view;
	}

	@Override
	public void showAccountTypeList(String selectedDeviceId,
	                                String accountTypeName) {
		// Ignores repeated taps so a second sheet is not stacked on top of one already open.
		if (sheetShowing) {
			return;
		}

		ChooseAccountTypeListBottomSheetFragment fragment = ChooseAccountTypeListBottomSheetFragment
				.newInstance(selectedDeviceId, accountTypeName,
						new ChooseAccountTypeListBottomSheetFragment.AccountTypeListener() {
							@Override
							public void onTypeSelected(String type) {
								sheetShowing = false;
								// A null or empty selection only dismisses the sheet and leaves
								// the shown account type unchanged.
								if (type != null && !type.isEmpty()) {
									getView(RecoveryKeyPresenterImpl.this).showSelectedAccountType(type);
								}
								getView(RecoveryKeyPresenterImpl.this).dismissSheet();
							}

							@Override
							public void onSelectionCleared() {
								sheetShowing = false;
								getView(RecoveryKeyPresenterImpl.this).onAccountTypeCancelled();
								getView(RecoveryKeyPresenterImpl.this).dismissSheet();
							}
						});
		// The flag is set only when the sheet really reaches a view, so a call made with no view
		// attached does not block later attempts.
		if (view != null) {
			sheetShowing = true;
			view.showBottomSheet(fragment);
		} else {
			Log.e("RecoveryKeyPresenter", "[showSteps] view is null.");
		}
	}

	@Override
	public void requestRecoveryKey(final RecoveryKeyEntity entity) {
		if (view == null) {
			return;
		}
		// Loading turns on here and is turned off in both use-case callbacks, as long as the view
		// is still attached then.
		view.setLoading(true);

		{
			HashMap<String, String> payload = new HashMap<>();
			// The click event records the device id, and String.valueOf turns the account type
			// into text.
			payload.put("mobile_password_recovery_device_id", entity.getSrnOrDataloggerId());
			payload.put("mobile_password_recovery_account_type", String.valueOf(entity.getAccountType()));

			SosApplication.getInstance().getHelper().logEventWithParams("Mobile Password Recovery", "mobile_pw_rec_generate_btn_clicked", payload);
		}

		UseCaseHandler.getInstance().execute(new RecoveryKeyUseCase(), new RecoveryKeyUseCase.Params(entity), new UseCase.UseCaseCallback<RecoveryKeyUseCase.Result>() {
			@Override
			public void onSuccess(RecoveryKeyUseCase.Result result) {
				// The result may arrive after dropView; in that case it is discarded, and the
				// result event is not logged either.
				if (getView(RecoveryKeyPresenterImpl.this) == null) {
					return;
				}
				getView(RecoveryKeyPresenterImpl.this).setLoading(false);
				sendResultEvent(result);
				getView(RecoveryKeyPresenterImpl.this).showRecoveryKey(result.recoveryKey);
			}

			@Override
			public void onError(RecoveryKeyUseCase.Result result) {
				if (getView(RecoveryKeyPresenterImpl.this) == null) {
					return;
				}
				getView(RecoveryKeyPresenterImpl.this).setLoading(false);
				sendResultEvent(result);

				// 401 and 403 are reported as an authentication problem
				if (result.statusCode == 401
						|| result.statusCode == 403) {
					getView(RecoveryKeyPresenterImpl.this).showAuthError();
				} else {
					// Any other status, for example 404 or 500, is passed to the view unchanged.
					getView(RecoveryKeyPresenterImpl.this).showError(result.statusCode);
				}
			}
		});
	}

	/**
	 * Logs the outcome with the status code as text and the message; the success and error paths
	 * both call it, so they report the same fields.
	 */
	public final void sendResultEvent(RecoveryKeyUseCase.Result result) {
		HashMap<String, String> payload = new HashMap<>();
		payload.put("mobile_password_recovery_status_code", String.valueOf(result.statusCode));
		payload.put("mobile_password_recovery_message", result.message);
		SosApplication.getInstance().getHelper().logEventWithParams("Mobile Password Recovery", "mobile_pw_rec_generate_btn_result", payload);
	}

	@Override
	public void showDeviceList(String deviceType) {
		if (sheetShowing) {
			return;
		}

		ChooseDeviceListBottomSheetFragment fragment = ChooseDeviceListBottomSheetFragment
				.newInstance(deviceType,
						new ChooseDeviceListBottomSheetFragment.DeviceTypeListener() {
							@Override
							public void onTypeSelected(String type) {
								sheetShowing = false;
								// An empty or null pick only closes the sheet, with no device
								// shown.
								if (type != null && !type.isEmpty()) {
									getView(RecoveryKeyPresenterImpl.this).showSelectedDevice(type);
								}
								getView(RecoveryKeyPresenterImpl.this).dismissSheet();
							}

							@Override
							public void onSelectionCleared() {
								sheetShowing = false;
								getView(RecoveryKeyPresenterImpl.this).onDeviceListCancelled();
								getView(RecoveryKeyPresenterImpl.this).dismissSheet();
							}
						});
		if (view != null) {
			sheetShowing = true;
			view.showBottomSheet(fragment);
		} else {
			Log.e("RecoveryKeyPresenter", "[showSteps] view is null.");
		}
	}

	@Override
	public void dropView() {
		// Later callbacks that check getView find null and skip their UI work.
		this.view = null;
	}

	@Override
	public void setSelectedDevice(String deviceId) {
		this.selectedDevice = deviceId;
	}
}
