package troubleshoot.steps;

import com.melvitra.support.architecture.BaseView;

public interface StepsView extends BaseView<StepsPresenter> {
    /**
     * The presenter always calls showProgress(false) before showing an error or success.
     */
    void showProgress(boolean show);
    void showExchangeError();
    void showExchangeUnavailable();
    /**
     * The restart dialog: confirming it opens the restart document.
     */
    void showExchangeDialog();
    void closeTroubleshoot();
    void finishTroubleshoot();
}
