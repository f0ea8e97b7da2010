/*
 * Presenter for the login screen. It keeps the typed email and password and re-validates them on
 * every change to enable or disable the login button. It also runs the Login and Logout use cases.
 * Terms, privacy, registration and web-login pages open as ACTION_VIEW intents through the
 * navigator. The view is attached with takeView and cleared with dropView. Each callback into the
 * view checks for null first, so results that arrive after dropView are dropped.
 */
package com.galnomex.sos.feature.authentication.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.galnomex.sos.R;
import com.galnomex.sos.application.INavigator;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.common.NetworkUtil;
import com.galnomex.sos.domain.login.Login;
import com.galnomex.sos.domain.profile.Logout;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

public class LoginPresenter implements LoginContract.Presenter
{
    /**
     * Given at construction; every browser intent this presenter builds is started through it.
     */
    private final INavigator navigator;
    private LoginContract.View view;
    /**
     * Null until the view pushes text; TextUtils.isEmpty treats null as empty, so validation then
     * keeps the button disabled.
     */
    private String email;
    private String password;

    public LoginPresenter(INavigator navigator)
    {
        this.navigator = navigator;
    }

    @Override
    public void takeView(LoginContract.View view)
    {
        this.view = view;
    }

    @Override
    public void dropView()
    {
        this.view = null;
    }

    @Override
    public void openTerms()
    {
        // Open Terms URL in separate browser
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                          Uri.parse(SosApplication.getInstance()
                                                                  .getString(R.string.url_terms_conditions)));
        navigator.startIntent(browserIntent);
    }

    @Override
    public void openPrivacy()
    {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                          Uri.parse(SosApplication.getInstance()
                                                                  .getString(R.string.url_data_privacy)));
        navigator.startIntent(browserIntent);
    }

    @Override
    public void validateInput()
    {
        // Without a view the stored text is kept, but no button state is updated.
        if (view == null) return;

        if (TextUtils.isEmpty(email))
        {
            view.enableLoginButton(false);
            return;
        }
        if (TextUtils.isEmpty(password))
        {
            view.enableLoginButton(false);
            return;
        }
        // The pattern check comes last, so it only sees a non-empty email and runs only once the
        // password is filled too.
        if (!Patterns.EMAIL_ADDRESS.matcher(email)
                                   .matches())
        {
            view.enableLoginButton(false);
            return;
        }

        view.enableLoginButton(true);
    }

    @Override
    public void setEmailText(String email)
    {
        this.email = email;
        // Each change re-runs the full check, so the button state always reflects both fields
        // together.
        validateInput();
    }

    @Override
    public void setPasswordText(String password)
    {
        this.password = password;
        validateInput();
    }

    @Override
    public void openForgotPassword(Context context)
    {
        // Open registration url in a web browser.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                          Uri.parse(context.getString(R.string.registration_url)));
        // Resolves the URL with the passed context, while openTerms and openPrivacy read theirs
        // from the application instance.
        navigator.startIntent(browserIntent);
    }

    @Override
    public void openWebLogin(Context context)
    {
        // Open auth login url in a web browser.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                          Uri.parse(context.getString(R.string.auth_login_url)));
        navigator.startIntent(browserIntent);
    }

    @Override
    public void cancelLogin()
    {
        // Runs Logout and reports cancellation to the view whether logout succeeds or fails; the
        // response isn't inspected.
        UseCaseHandler.getInstance().execute(new Logout(),
                                             new Logout.RequestValues(),
                                             new UseCase.UseCaseCallback<Logout.ResponseValues>()
                                             {
                                                 @Override
                                                 public void onSuccess(Logout.ResponseValues response)
                                                 {
                                                     if (view == null) return;
                                                     view.loginCancellation();
                                                 }

                                                 @Override
                                                 public void onError(Logout.ResponseValues response)
                                                 {
                                                     if (view == null) return;
                                                     view.loginCancellation();
                                                 }
                                             });
    }

    @Override
    public void loginUser()
    {
        // With no view attached, the login request isn't sent at all.
        if (view == null) return;
        view.showProgress(true);

        UseCaseHandler.getInstance()
                      .execute(new Login(),
                               new Login.RequestValues(email, password),
                               new UseCase.UseCaseCallback<Login.ResponseValues>()
                               {
                                   @Override
                                   public void onSuccess(Login.ResponseValues response)
                                   {
                                       if (view == null) return;

                                       // Both outcomes hide progress before showing their result.
                                       view.showProgress(false);
                                       view.loginSuccess();
                                   }

                                   @Override
                                   public void onError(Login.ResponseValues response)
                                   {
                                       if (view == null) return;

                                       view.showProgress(false);

                                       // Status 412 sends the view to the web-login info instead
                                       // of an error. For any other code, the server's code and
                                       // message are shown if NetworkUtil reports the device
                                       // online; otherwise the offline error is shown.
                                       if (response.errorCode == 412)
                                       {
                                           // Precondition Failed
                                           view.showWebLoginInfo();
                                       }
                                       else
                                       {
                                           // default error handling
                                           if (NetworkUtil.isOnline()) view.showLoginError(response.errorCode,
                                                                                           response.errorMessage);
                                           else view.showOfflineError();
                                       }
                                   }
                               });
    }
}
