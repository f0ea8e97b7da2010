/*
 * Forwards each field edit, button click and back press to one LoginPresenter built from the
 * application store, and lets the presenter drive the screen back through showProgress,
 * enableLoginButton and the result and error methods. takeView in onResume and dropView in onPause
 * bound the time the presenter is given this view. onResume also re-runs input validation so the
 * button follows the text present when the screen returns. The store's current activity is set in
 * both onCreate and onResume.
 */
package com.galnomex.sos.feature.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.authentication.login.LoginContract;
import com.galnomex.sos.feature.authentication.login.LoginPresenter;
import com.galnomex.sos.feature.select_company.SelectCompanyActivity;

import app.feature.flags.SosPreferences;

/**
 * The login screen, the view of LoginPresenter: email and password, links to the terms, privacy,
 * password and web-login pages. A login leads on to the company choice, which opens the main
 * screen; back cancels the login and closes the screen.
 */
public final class AuthenticationActivity extends GalnomexActivity implements LoginContract.View {

    /**
     * Built with the field, before onCreate, so SosApplication and its store must already exist; a
     * recreated activity gets a new presenter.
     */
    private final LoginContract.Presenter presenter = new LoginPresenter(SosApplication.getInstance().getStore());

    private View loginButton;
    private View progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        SosApplication.getInstance().getStore().setCurrentActivity(this);
        loginButton = findViewById(R.id.login_button);
        progress = findViewById(R.id.login_progress);
        ((TextView) findViewById(R.id.login_email)).addTextChangedListener(new InputWatcher(true));
        ((TextView) findViewById(R.id.login_password)).addTextChangedListener(new InputWatcher(false));
        loginButton.setOnClickListener(v -> presenter.loginUser());
        findViewById(R.id.login_terms).setOnClickListener(v -> presenter.openTerms());
        findViewById(R.id.login_privacy).setOnClickListener(v -> presenter.openPrivacy());
        findViewById(R.id.login_forgot_password).setOnClickListener(v -> presenter.openForgotPassword(this));
        findViewById(R.id.login_web_login).setOnClickListener(v -> presenter.openWebLogin(this));
        // Starts disabled and changes only when the presenter calls enableLoginButton.
        enableLoginButton(false);
        // Back is routed to the presenter rather than finishing here; loginCancellation is what
        // closes the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                presenter.cancelLogin();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again here so the store points back at this screen after another activity had taken
        // its place.
        SosApplication.getInstance().getStore().setCurrentActivity(this);
        presenter.takeView(this);
        // Text typed or restored while no view was attached still reached the presenter through
        // the watchers; validating here brings the button in line with it.
        presenter.validateInput();
    }

    @Override
    public void onPause() {
        // Dropped before super.onPause so the presenter no longer has this view once the screen is
        // leaving the foreground.
        presenter.dropView();
        super.onPause();
    }

    @Override
    public void showProgress(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void enableLoginButton(boolean enabled) {
        loginButton.setEnabled(enabled);
    }

    /**
     * The company is chosen next; that screen reads the flag and opens the main screen.
     */
    @Override
    public void loginSuccess() {
        SosPreferences.Companion.setCompanySelectionStartedFromLogin(true);
        startActivity(new Intent(this, SelectCompanyActivity.class));
        // Finished so that back from the company choice leaves the app instead of returning to the
        // login form.
        finish();
    }

    @Override
    public void loginCancellation() {
        finish();
    }

    @Override
    public void showLoginError(int errorCode, String errorMessage) {
        // A null or empty server message falls back to login_error formatted with the code, so
        // errorCode 500 with no message shows that string with 500 in it.
        showMessage(TextUtils.isEmpty(errorMessage) ? getString(R.string.login_error, errorCode) : errorMessage);
    }

    @Override
    public void showWebLoginInfo() {
        // Confirming opens the web login through the presenter with this activity; cancel only
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.login_web_login_info)
                .setPositiveButton(R.string.login_web_login, (dialog, which) -> presenter.openWebLogin(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void showOfflineError() {
        showMessage(getString(R.string.login_offline_error));
    }

    private void showMessage(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * One class serves both fields; the flag picks which presenter setter receives the whole text
     * after each change.
     */
    private final class InputWatcher implements TextWatcher {
        private final boolean email;

        InputWatcher(boolean email) {
            this.email = email;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (email) {
                presenter.setEmailText(s.toString());
            } else {
                presenter.setPasswordText(s.toString());
            }
        }
    }
}
