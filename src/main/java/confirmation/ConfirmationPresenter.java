/*
 * Presenter contract for ConfirmationView that adds nothing to takeView and dropView.
 */
package confirmation;

import com.melvitra.support.architecture.BasePresenter;

public interface ConfirmationPresenter extends BasePresenter<ConfirmationView> {
}
