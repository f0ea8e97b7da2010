/*
 * Loads a device by serial number and then its manuals, chaining the two use cases so manuals are
 * requested only after the product arrives, and hands both to the attached view. Product, document
 * list and dialog flag persist while the view is detached, so a view that attaches again gets the
 * kept data without a new request. setupPresenter must run before takeView, because takeView
 * starts the load with the stored serial number. Every callback drops its result and logs when no
 * view is attached.
 */
package com.galnomex.sos.feature.devicedata.result;

import android.content.Context;

import com.galnomex.sos.domain.DocumentItem;
import com.galnomex.sos.domain.ProductItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

import java.util.List;

public interface DeviceDataResultContract {

    interface View extends BaseView<Presenter> {

        void showProgress(boolean active);

        void productLoaded(ProductItem product, List<DocumentItem> documents);

        void showProductLoadingError();

        void showManualsLoadingError();

        void showInternalServerError();

        void showBottomSheet(BottomSheetDialogFragment bottomSheet);

        void closeBottomSheet();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Must be called before the view is attached, since attaching starts the load with this
         * serial number.
         */
        void setupPresenter(String serialNumber);

        void openExchangeRepair();

        void openShowSolarweb(Context context);

        void openCreateCase();
    }
}
