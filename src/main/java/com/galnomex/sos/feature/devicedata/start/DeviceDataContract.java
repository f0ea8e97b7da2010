/*
 * Defines the serial-number entry screen: the presenter validates input and either asks the view
 * to open the result screen or report an invalid number, and opens price-list and
 * installer-support links.
 */
package com.galnomex.sos.feature.devicedata.start;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

public interface DeviceDataContract {

    interface View extends BaseView<Presenter> {
        void startResultActivityForResult(String serialNumber);

        void showInvalidSerialnumber();

        void showSerialnumberNotFound();
    }

    interface Presenter extends BasePresenter<View> {
        void onSearchClicked(String serialNumber);

        void openOverviewServiceCosts();

        void openInstallerSupportPage();
    }
}
