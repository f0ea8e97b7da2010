/*
 * Screen contract for sign-up: errors, progress, success, the submit button state and moving to
 * the next step.
 */
package app.account;

import com.melvitra.support.architecture.BaseView;

public interface AccountView extends BaseView<AccountPresenter> {

    void showGenericError();

    void navigateNext();

    void showSuccess();

    void setSubmitEnabled(boolean enable);

    void showProgress(boolean show);

    void showError(int code, String message);

    void showConflictError();
}
