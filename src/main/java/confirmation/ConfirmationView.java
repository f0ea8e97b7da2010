package confirmation;

import com.melvitra.support.architecture.BaseView;

/**
 * View of the case confirmation sheet; the presenter calls nothing on it.
 */
public interface ConfirmationView extends BaseView<ConfirmationPresenter> {
}
