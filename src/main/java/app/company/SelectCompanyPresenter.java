/*
 * Declares the presenter contract for choosing a company, tied to a SelectCompanyView through the
 * BasePresenter base type.
 */
package app.company;

import com.melvitra.support.architecture.BasePresenter;

public interface SelectCompanyPresenter extends BasePresenter<SelectCompanyView> {

    void setSelectedCompanyId(String selectedCompanyId);

    void selectCompany(CompanyItem company);

    /**
     * Broadcasts null to company observers.
     */
    void onClose();
}
