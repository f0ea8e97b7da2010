/*
 * Presenter of a case's delivery list: it sets the case, then opens a delivery, cancels orders or
 * creates an order.
 */
package deliverypresenter;

import com.melvitra.support.architecture.BasePresenter;

import model.CaseDelivery;

public interface DeliveryPresenter extends BasePresenter<DeliveryView> {

    void setCase(String caseId, String caseNumber);

    void onDeliverySelected(CaseDelivery delivery);

    void cancelOrder();

    void createOrder();
}
