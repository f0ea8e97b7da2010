/*
 * MVP contract for the login screen. The presenter receives the typed email and password and the
 * user's actions. It drives the view's progress indicator and login-button state, and reports
 * login success, cancellation, errors with code and message, web-login info and the offline error.
 */
package com.galnomex.sos.feature.authentication.login;

import android.content.Context;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

public interface LoginContract
{
    interface View extends BaseView<LoginContract.Presenter>
    {
        void showProgress(boolean visible);

        void enableLoginButton(boolean enabled);

        void loginSuccess();

        void loginCancellation();

        void showLoginError(int errorCode, String errorMessage);

        void showWebLoginInfo();

        void showOfflineError();
    }

    interface Presenter extends BasePresenter<LoginContract.View>
    {
        void openTerms();

        void openPrivacy();

        void validateInput();

        void setEmailText(String email);

        void setPasswordText(String password);

        void openForgotPassword(Context context);

        void openWebLogin(Context context);

        void cancelLogin();

        void loginUser();
    }
}
