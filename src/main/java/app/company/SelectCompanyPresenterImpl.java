/*
 * Drives a company-picker screen: takeView loads the company list and flags the entry whose id
 * equals selectedCompanyId, and selectCompany moves that flag, then after a short delay asks the
 * server to switch company. A successful switch notifies the company observable and reloads the
 * account, which ends the screen; a failed switch moves the flag back to the entry matching
 * selectedCompanyId. The view, the companies list and selectedCompany are shared by all callbacks,
 * and each callback returns early once dropView has cleared the view. setSelectedCompanyId must be
 * called before takeView for the initial flag to appear.
 */
package app.company;

import android.os.Bundle;
import android.os.Handler;

import com.galnomex.sos.MainActivity;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.profile.GetAccount;
import com.galnomex.sos.domain.select_company.GetCompanies;
import com.galnomex.sos.domain.select_company.SelectCompany;
import com.galnomex.sos.feature.select_company.observer.CompanyOberservableSingleton;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import java.util.ArrayList;
import java.util.List;

import app.feature.flags.SosPreferences;
import model.Company;

public class SelectCompanyPresenterImpl implements SelectCompanyPresenter {

    private SelectCompanyView view;
    /**
     * Rebuilt on each successful load; this list object itself is passed to showCompanies, and its
     * items' selected flags are flipped in place before refreshList.
     */
    private final List<CompanyItem> companies = new ArrayList<>();
    /**
     * Item currently flagged as selected; null until a load finds an id match or the user taps an
     * entry.
     */
    private CompanyItem selectedCompany;

    /**
     * Id of the company set from outside; a failed switch falls back to the entry with this id,
     * and a successful switch does not change it.
     */
    private String selectedCompanyId;

    public SelectCompanyPresenterImpl() {
    }

    @Override
    public void setSelectedCompanyId(String selectedCompanyId) {
        this.selectedCompanyId = selectedCompanyId;
    }

    @Override
    public void selectCompany(final CompanyItem company) {
        if (view == null) return;

        // Tapping an entry that is already selected skips the flag change but still posts the
        // switch request below.
        if (!company.isSelected()) {
            // Keeps at most one flagged item: the old one is cleared before the new one is set.
            if (selectedCompany != null) selectedCompany.setSelected(false);
            company.setSelected(true);
            selectedCompany = company;
        }

        // new Handler() binds to the calling thread's looper, so the refresh and the request run
        // there 200 ms later; the view is checked again because it may have been dropped in
        // between.
        new Handler().postDelayed(() -> {
            if (view == null) return;
            view.refreshList();
            selectCompany();
        }, 200);
    }

    private void selectCompany() {
        if (view == null) return;
        view.showProgress(true);
        SelectCompany useCase = new SelectCompany();
        // Sends the company held by selectedCompany, set just above or by the last load.
        SelectCompany.RequestValues requestValues = new SelectCompany.RequestValues(selectedCompany.getCompany());
        UseCaseHandler.getInstance().execute(useCase, requestValues, new UseCase.UseCaseCallback<SelectCompany.ResponseValues>() {
            @Override
            public void onSuccess(SelectCompany.ResponseValues responseValues) {
                if (view == null) return;
                // Listeners receive the new company before the account is reloaded.
                CompanyOberservableSingleton.getInstance().notifyObservers(selectedCompany.getCompany());
                loadAccount();
            }

            @Override
            public void onError(SelectCompany.ResponseValues errorValues) {
                if (view == null) return;
                view.showProgress(false);
                // restore the previously selected company
                selectedCompany.setSelected(false);
                // Example: selectedCompanyId "7" and a failed tap on "9": "9" is cleared, the item
                // with id "7" is flagged again and becomes selectedCompany; if no id matches, no
                // item stays flagged.
                for (CompanyItem companyAdapterItem : companies) {
                    if (companyAdapterItem.getCompany().getId().equals(selectedCompanyId)) {
                        companyAdapterItem.setSelected(true);
                        selectedCompany = companyAdapterItem;
                    }
                }
                view.refreshList();
                view.showLoadError();
            }

        });
    }

    @Override
    public void takeView(SelectCompanyView view) {
        this.view = view;
        // Each takeView starts a fresh load, so reattaching a view refetches the list.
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
                        // Clearing first keeps a second load from duplicating entries.
                        companies.clear();
                        for (Company company : response.companies) {
                            // Example: ids "3", "7", "9" with selectedCompanyId "7" give items
                            // unselected, selected, unselected, and selectedCompany points at the
                            // "7" item; a null selectedCompanyId flags none, since equals(null) is
                            // false.
                            if (company.getId().equals(selectedCompanyId)) {
                                selectedCompany = new CompanyItem(company, true);
                                companies.add(selectedCompany);
                                continue;
                            }
                            companies.add(new CompanyItem(company, false));
                        }
                        view.showCompanies(companies);
                    }

                    @Override
                    public void onError(GetCompanies.ResponseValues errorResponse) {
                        if (view == null) return;
                        view.showProgress(false);
                        // On failure the previous list is left untouched; the view only shows its
                        // empty state and an error.
                        view.setEmptyVisible(true);
                        view.showLoadError();
                    }
                });
    }

    /**
     * Reloads the account, which now belongs to the chosen company. After a login the main screen
     * opens; otherwise the screen closes. Without the account the session cannot go on.
     */
    private void loadAccount() {
        UseCaseHandler.getInstance().execute(new GetAccount(), new GetAccount.RequestVales(), new UseCase.UseCaseCallback<GetAccount.ResponseValues>() {
            @Override
            public void onSuccess(GetAccount.ResponseValues response) {
                if (view == null) return;
                view.showProgress(false);
                // The flag is reset before navigating, so a later selection not started from login
                // only closes the screen.
                if (SosPreferences.Companion.isCompanySelectionStartedFromLogin()) {
                    SosPreferences.Companion.setCompanySelectionStartedFromLogin(false);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("extra-auth-login", true);
                    SosApplication.getInstance().getStore().startActivity(MainActivity.class, bundle);
                }
                // Runs on both paths, so the current screen closes through the application's store
                // even after MainActivity is started.
                SosApplication.getInstance().getStore().finish();
            }

            @Override
            public void onError(GetAccount.ResponseValues response) {
                if (view == null) return;
                view.showProgress(false);
                view.showAccountLoadingError();
            }
        });
    }

    @Override
    public void onClose() {
        // Observers receive null here instead of the Company sent after a successful switch.
        CompanyOberservableSingleton.getInstance().notifyObservers(null);
    }

    @Override
    public void dropView() {
        // With the view cleared, pending callbacks and the delayed runnable return early; the list
        // and selection are kept.
        this.view = null;
    }
}
