package troubleshoot.steps;

import com.melvitra.support.architecture.BaseView;

public interface StepsView extends BaseView<StepsPresenter> {
    /**
     * The presenter always calls showProgress(false) before showing an error or success.
     */
    void showProgress(boolean show);
    void showLoadError();
    void showRestartStep();
    void showSubmitError();
    void showSubmitSuccess();
}
