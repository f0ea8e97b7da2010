/*
 * Validates a typed serial number before opening the result screen, and opens the price list or
 * installer support page from links held in the logged-in user's session. Only the attached view
 * is kept; a search with no view attached is logged and ignored.
 */
package com.galnomex.sos.feature.devicedata.start;

import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.application.SosApplication;
import app.caseentity.UserAuthEntity;

public class DeviceDataPresenter implements DeviceDataContract.Presenter {

    private static final String TAG = "DeviceDataPresenter";

    private DeviceDataContract.View view;

    @Override
    public void onSearchClicked(String serialNumber) {
        if (view == null) {
            Log.d(TAG, "[onSearchClicked] view is null.");
            return;
        }

        boolean isValid = validateSerialnumber(serialNumber);
        if (isValid) {
            view.startResultActivityForResult(serialNumber);
        } else {
            view.showInvalidSerialnumber();
        }
    }

    /**
     * Accepts any characters with a length from 8 to 11 inclusive, so "12345678" passes while
     * "1234567", null and empty fail.
     */
    private boolean validateSerialnumber(String serialnumber) {
        return !TextUtils.isEmpty(serialnumber)
                && serialnumber.length() >= 8
                && serialnumber.length() <= 11;
    }

    @Override
    public void openOverviewServiceCosts() {
        // Opens only when the user is logged in, has links, and the price list link is non-empty;
        // otherwise nothing happens and no message is shown.
        UserAuthEntity user = SosApplication.getInstance().getSession();
        if (user != null && user.getLinks() != null
                && !TextUtils.isEmpty(user.getLinks().getPriceList())) {
            SosApplication.getInstance().getStore().showFileInGoogleDrive(user.getLinks().getPriceList());
        }
    }

    @Override
    public void openInstallerSupportPage() {
        // Same guards as the price list, but the page opens in a custom tab through the store
        // instead of the drive viewer.
        UserAuthEntity user = SosApplication.getInstance().getSession();
        if (user != null && user.getLinks() != null
                && !TextUtils.isEmpty(user.getLinks().getInstallerSupportPage())) {
            SosApplication.getInstance().getStore().showCustomTab(user.getLinks().getInstallerSupportPage());
        }
    }

    @Override
    public void takeView(DeviceDataContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
