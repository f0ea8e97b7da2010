/*
 * Pairs a delivery-list view with its presenter: the presenter takes a case id and item clicks,
 * and the view shows progress, the loaded delivery items or a load error.
 */
package com.galnomex.sos.feature.cases.detailoverview.delivery;

import com.galnomex.sos.domain.DeliveryItem;
import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

import java.util.List;

public interface CaseDeliveryContract {

    interface View extends BaseView<Presenter> {

        void showProgress(boolean show);

        void setLoadedCases(List<DeliveryItem> items);

        void showCaseLoadedError();

    }

    interface Presenter extends BasePresenter<View> {

        void setupPresenter(String caseId);

        void onDeliveryItemClicked(DeliveryItem data);

    }
}
