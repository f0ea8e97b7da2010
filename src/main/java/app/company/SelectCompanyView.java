package app.company;

import com.melvitra.support.architecture.BaseView;

import java.util.List;

public interface SelectCompanyView extends BaseView<SelectCompanyPresenter> {

    void showCompanies(List<CompanyItem> companies);

    /**
     * The company was chosen but the account could not be loaded again: the session ends.
     */
    void showAccountLoadingError();

    void showProgress(boolean visible);

    /**
     * Redraw rows after selection flags change in place; the list instance stays the same.
     */
    void refreshList();

    void setEmptyVisible(boolean visible);

    void showLoadError();

    void clearSession();
}
