/*
 * Sends the offline availability choice to the server through OfflineAvailabilityUseCase, together
 * with the device's ANDROID_ID, and stores the new flag in SosPreferences only once the call
 * succeeds. An attached view shows progress while the request runs and then the resulting state
 * with the last sync time; on error it is set back to the stored value. getLastSync turns the
 * stored sync time into display text for both paths.
 */
package offline;

import android.provider.Settings;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.caseentity.UserOfflineAvailabilityEntity;
import app.feature.flags.SosPreferences;
import usecase.sync.OfflineAvailabilityUseCase;

public class OfflineAvailabilityPresenterImpl implements OfflineAvailabilityPresenter {

    /**
     * Public and nullable; every use checks it for null, because callbacks can arrive after
     * dropView.
     */
    public OfflineAvailabilityView view;

    @Override
    public void takeView(OfflineAvailabilityView view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void setOfflineAvailable(boolean offlineAvailable) {
        // The view's switch reports the stored value too when it is shown: that sends nothing.
        if (offlineAvailable == SosPreferences.Companion.isOfflineAvailable())
            return;
        if (view != null)
            view.showProgress(true);

        // The device is named by the same id the web service headers carry.
        String deviceId = Settings.Secure.getString(SosApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        UseCaseHandler.getInstance().execute(new OfflineAvailabilityUseCase(),
                new OfflineAvailabilityUseCase.OfflineAvailabilityRequest(new UserOfflineAvailabilityEntity(offlineAvailable, deviceId)),
                new UseCase.UseCaseCallback<OfflineAvailabilityUseCase.OfflineAvailabilityResponse>() {
                    @Override
                    public void onSuccess(OfflineAvailabilityUseCase.OfflineAvailabilityResponse response) {
                        // Stored before the view check, so the preference is updated even when the
                        // view was already dropped.
                        SosPreferences.Companion.setOfflineAvailable(offlineAvailable);
                        if (view == null)
                            return;
                        view.showProgress(false);
                        // The requested value is shown; it now equals the stored one.
                        view.showAvailability(offlineAvailable, getLastSync());
                    }

                    @Override
                    public void onError(OfflineAvailabilityUseCase.OfflineAvailabilityResponse response) {
                        if (view == null)
                            return;
                        view.showProgress(false);
                        view.showError();
                        // The switch goes back to the stored value.
                        view.showAvailability(SosPreferences.Companion.isOfflineAvailable(), getLastSync());
                    }
                });
    }

    @Override
    public String getLastSync() {
        long lastSync = SosPreferences.Companion.getOfflineAvailabilityLastSync();
        // The pattern gives two-digit day and month, a four-digit year, then 24-hour hours and
        // minutes in the default locale.
        return lastSync == 0 ? "" : new SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.getDefault()).format(new Date(lastSync));
    }
}
