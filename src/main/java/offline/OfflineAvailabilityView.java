/*
 * Shows progress, the availability state with its last sync text, and errors.
 */
package offline;

import com.melvitra.support.architecture.BaseView;

public interface OfflineAvailabilityView extends BaseView<OfflineAvailabilityPresenter> {

    void showProgress(boolean show);

    void showAvailability(boolean offlineAvailable, String lastSync);

    void showError();
}
