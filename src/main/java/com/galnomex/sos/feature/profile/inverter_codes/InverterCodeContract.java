package com.galnomex.sos.feature.profile.inverter_codes;

import com.galnomex.sos.domain.InverterCodeItem;
import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

import java.util.List;

public interface InverterCodeContract {
    interface View extends BaseView<Presenter> {
        /**
         * Gets the presenter's cached list instance; changes made here alter that cache.
         */
        void codesLoaded(List<InverterCodeItem> contacts);

        void codesLoadedError();

        void showProgress(boolean visible);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
