/*
 * Presenter contract for the device data screen: setting the serial number, loading data, opening
 * linked pages and documents, and showing steps.
 */
package app.devicedata;

import android.content.Context;

import com.melvitra.support.architecture.BasePresenter;

public interface DeviceDataPresenter extends BasePresenter<DeviceDataView> {

    void openSolarWeb(final Context context);

    void openExchange();

    void setSerialNumber(final String serialNumber);

    void loadDeviceData();

    void openDynamicDoc(String url);

    boolean checkAndShowDocDialog();

    void showSteps();
}
