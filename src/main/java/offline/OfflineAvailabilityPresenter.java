package offline;

import com.melvitra.support.architecture.BasePresenter;

/**
 * Switches the user's offline availability on the server and keeps the stored flag in step.
 */
public interface OfflineAvailabilityPresenter extends BasePresenter<OfflineAvailabilityView> {

    void setOfflineAvailable(boolean offlineAvailable);

    /**
     * The time of the last offline data sync, or "" when none has run.
     */
    String getLastSync();
}
