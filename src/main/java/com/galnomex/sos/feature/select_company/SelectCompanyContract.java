package com.galnomex.sos.feature.select_company;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

import java.util.List;

interface SelectCompanyContract {

    interface View extends BaseView<Presenter> {

        void companiesLoaded(List<CompanyAdapterItem> data);

        void companySelected();

        void showCompanyLoadingError();

        void showProgress(boolean visible);

        /**
         * Redraw rows after selection flags change in place; the list instance stays the same.
         */
        void updateCompanies();

        void showEmptyView(boolean visible);

        void showSelectCompanyError();
    }

    interface Presenter extends BasePresenter<View> {

        void setSelectedCompanyId(String selectedCompanyId);

        void companySelected(CompanyAdapterItem company);

        /**
         * Broadcasts null to company observers.
         */
        void notifyObserver();
    }
}
