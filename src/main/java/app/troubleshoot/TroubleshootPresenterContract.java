/*
 * Lists the operations the troubleshooting screen calls on its presenter: set inputs, trigger
 * loads, schedule the delayed serial lookup, check offline availability and reset.
 */
package app.troubleshoot;

import com.melvitra.support.architecture.BasePresenter;

public interface TroubleshootPresenterContract extends BasePresenter<TroubleshootView> {

    void loadProductGroups();

    void loadTroubleshoot();

    void checkOfflineAvailability();

    void setSerialNumber(String serialNumber);

    void setStateCode(String stateCode);

    void resetState();

    void scheduleManualsReload();
}
