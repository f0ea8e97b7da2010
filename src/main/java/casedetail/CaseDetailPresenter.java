/*
 * Presenter contract for a case detail screen: set the case arguments, then close, cancel orders
 * or deactivate it.
 */
package casedetail;

import com.melvitra.support.architecture.BasePresenter;

public interface CaseDetailPresenter extends BasePresenter<CaseDetailView> {
    void deactivateCase();

    void postCancelCaseOrders();

    void postCaseClose();

    /**
     * Stores the case to show and whether it is read-only; call it before the view is attached so
     * the first load has a case id.
     */
    void setArguments(String caseId, boolean readOnly);
}
