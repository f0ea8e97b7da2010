/*
 * The callbacks DeliveryPresenterImpl uses to show loading, the numbered delivery list, an empty
 * state and order errors.
 */
package deliverypresenter;

import com.melvitra.support.architecture.BaseView;

import java.util.List;

import model.CaseDelivery;

/**
 * The delivery tab of a case.
 */
public interface DeliveryView extends BaseView<DeliveryPresenter> {

    void showProgress(boolean show);

    void showDeliveries(List<CaseDelivery> caseDeliveries);

    void showEmptyState();

    void showOrderCreated();

    void showOrderError();
}
