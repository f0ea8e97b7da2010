/*
 * Contract for the sign-up screen's presenter: it takes email and password input, submits it,
 * resends verification, and opens the legal and support pages.
 */
package app.account;

import android.content.Context;

import com.melvitra.support.architecture.BasePresenter;

public interface AccountPresenter extends BasePresenter<AccountView> {

    void openPrivacyPolicy(Context context);

    void resendVerification();

    void setEmail(String email);

    void submit();

    void openTermsOfUse();

    void setPassword(String password);

    void openImprint();

    void openSupport(Context surroundingContext);
}
