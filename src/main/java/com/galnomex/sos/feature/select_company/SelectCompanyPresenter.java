package com.galnomex.sos.feature.select_company;

import android.os.Handler;

import com.galnomex.sos.domain.CompanyItem;
import com.galnomex.sos.domain.select_company.GetCompanies;
import com.galnomex.sos.domain.select_company.SelectCompany;
import com.galnomex.sos.feature.select_company.observer.CompanyOberservableSingleton;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import java.util.ArrayList;
import java.util.List;

class SelectCompanyPresenter implements SelectCompanyContract.Presenter {

    private SelectCompanyContract.View view;
    private final List<CompanyAdapterItem> companies = new ArrayList<>();
    /**
     * Row currently flagged selected; selectCompany requires it non-null.
     */
    private CompanyAdapterItem selectedCompany;

    /**
     * Id selected before this screen opened; used to flag the initial row and to restore it on
     * failure.
     */
    private String selectedCompanyId;

    public SelectCompanyPresenter() {
    }

    @Override
    public void setSelectedCompanyId(String selectedCompanyId) {
        this.selectedCompanyId = selectedCompanyId;
    }

    @Override
    public void companySelected(final CompanyAdapterItem company) {
        if (view == null) return;

        // Re-tapping the selected row skips the flag swap but still resends the selection.
        if (!company.isSelected()) {
            if (selectedCompany != null) selectedCompany.setSelected(false);
            company.setSelected(true);
            selectedCompany = company;
        }

        // Handler() binds to the calling thread's looper, so call this on a looper thread. After
        // 200 ms, nothing happens if the view was dropped.
        new Handler().postDelayed(() -> {
            if (view == null) return;
            view.updateCompanies();
            selectCompany();
        }, 200);
    }

    private void selectCompany() {
        if (view == null) return;
        view.showProgress(true);
        SelectCompany useCase = new SelectCompany();
        SelectCompany.RequestValues requestValues = new SelectCompany.RequestValues(selectedCompany.company());
        UseCaseHandler.getInstance().execute(useCase, requestValues, new UseCase.UseCaseCallback<SelectCompany.ResponseValues>() {
            @Override
            public void onSuccess(SelectCompany.ResponseValues responseValues) {
                if (view == null) return;
                // Observers get the new company only after the server accepts it.
                CompanyOberservableSingleton.getInstance().notifyObservers(selectedCompany.company());
                view.showProgress(false);
                view.companySelected();
            }

            @Override
            public void onError(SelectCompany.ResponseValues errorValues) {
                if (view == null) return;
                view.showProgress(false);
                // restore the previously selected company
                selectedCompany.setSelected(false);
                // If no row matches the original id, no row is flagged and selectedCompany keeps
                // the rejected row.
                for (CompanyAdapterItem companyAdapterItem : companies) {
                    if (companyAdapterItem.company().itemId().equals(selectedCompanyId)) {
                        companyAdapterItem.setSelected(true);
                        selectedCompany = companyAdapterItem;
                    }
                }
                view.updateCompanies();
                view.showSelectCompanyError();
            }

        });
    }

    @Override
    public void takeView(SelectCompanyContract.View view) {
        this.view = view;
        loadCompanies();
    }

    private void loadCompanies() {
        if (view == null) return;
        view.showProgress(true);
        GetCompanies useCase = new GetCompanies();
        GetCompanies.RequestValues requestValues = new GetCompanies.RequestValues();
        UseCaseHandler.getInstance().execute(useCase,
                requestValues,
                new UseCase.UseCaseCallback<GetCompanies.ResponseValues>() {
                    @Override
                    public void onSuccess(GetCompanies.ResponseValues response) {
                        if (view == null) return;
                        view.showProgress(false);
                        companies.clear();
                        // Only the row matching the original id starts selected; without a match
                        // selectedCompany keeps its previous value.
                        for (CompanyItem company : response.companies) {
                            if (company.itemId().equals(selectedCompanyId)) {
                                selectedCompany = new CompanyAdapterItemImpl(company, true);
                                companies.add(selectedCompany);
                                continue;
                            }
                            companies.add(new CompanyAdapterItemImpl(company, false));
                        }
                        // The view receives this list instance; selection changes mutate its items
                        // in place.
                        view.companiesLoaded(companies);
                    }

                    @Override
                    public void onError(GetCompanies.ResponseValues errorResponse) {
                        if (view == null) return;
                        view.showProgress(false);
                        // A failed load shows the empty view; success never hides it here.
                        view.showEmptyView(true);
                        view.showCompanyLoadingError();
                    }
                });
    }

    @Override
    public void notifyObserver() {
        CompanyOberservableSingleton.getInstance().notifyObservers(null);
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
