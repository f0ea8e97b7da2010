package com.galnomex.sos.feature.devicedata.start;

import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.data.source.remote.models.UserAuthEntity;

public class DeviceDataPresenter implements DeviceDataContract.Presenter {

    private static final String TAG = "DeviceDataPresenter";

    private DeviceDataContract.View view;

    @Override
    public void onSearchClicked(String serialNumber) {
        // Without a view the click is ignored.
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
     * Only the length is checked, 8 to 11 inclusive: "12345678" passes, "1234567" and null fail.
     * Characters are not checked.
     */
    private boolean validateSerialnumber(String serialnumber) {
        return !TextUtils.isEmpty(serialnumber)
                && serialnumber.length() >= 8
                && serialnumber.length() <= 11;
    }

    @Override
    public void openOverviewServiceCosts() {
        // Opens only when the user is logged in, has user data with links, and the price list link
        // is non-empty; otherwise nothing happens and no message is shown. The cast assumes
        // userData is a UserAuthEntity.
        if (SosApplication.get().data().userAuthHandler().userAuthentication()
                .isLoggedIn()
                && SosApplication.get().data().userAuthHandler().userAuthentication()
                .userData() != null
                && ((UserAuthEntity) SosApplication.get().data().userAuthHandler()
                .userAuthentication().userData()).links() != null
                && !TextUtils.isEmpty(((UserAuthEntity) SosApplication.get().data()
                .userAuthHandler().userAuthentication().userData()).links().priceList())) {
            SosApplication.get().navigator().showFileInGoogleDrive(
                    ((UserAuthEntity) SosApplication.get().data().userAuthHandler()
                            .userAuthentication().userData()).links().priceList());
        }
    }

    @Override
    public void openInstallerSupportPage() {
        // Same checks as openOverviewServiceCosts, for the installer support page link, which
        // opens in a custom tab.
        if (SosApplication.get().data().userAuthHandler().userAuthentication()
                .isLoggedIn()
                && SosApplication.get().data().userAuthHandler().userAuthentication()
                .userData() != null
                && ((UserAuthEntity) SosApplication.get().data().userAuthHandler()
                .userAuthentication().userData()).links() != null
                && !TextUtils.isEmpty(((UserAuthEntity) SosApplication.get().data()
                .userAuthHandler().userAuthentication().userData()).links()
                .installerSupportPage())) {
            SosApplication.get().navigator().showCustomTab(
                    ((UserAuthEntity) SosApplication.get().data().userAuthHandler()
                            .userAuthentication().userData()).links().installerSupportPage());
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
