/*
 * Decides when to reload the stored user's account over its owner's lifecycle and reports each
 * reload to optional observers. onCreate sets a pending app-start flag when a user is stored, and
 * onResume does nothing while that flag or the presenter flag is set; otherwise it refreshes when
 * SosPreferences says one is due. performRefresh clears the app-start flag, tells the start
 * observer, runs GetAccount through UseCaseHandler and keeps isRefreshingToken true until a
 * callback comes back.
 */
package com.galnomex.sos.application;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.galnomex.sos.domain.profile.GetAccount;
import com.melvitra.support.authentication.UserAuthenticationHandler;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import app.caseentity.UserAuthEntity;
import app.feature.flags.SosPreferences;

public class SosLifecycleObserver implements DefaultLifecycleObserver {

    private static final String TAG = "SosLifecycleObserver";

    private final UserAuthenticationHandler<UserAuthEntity> userAuthenticationHandler;

    private TokenRefreshingObserver refreshingObserver;
    private TokenRefreshStartObserver refreshStartObserver;

    /**
     * True from the start of a GetAccount call until either callback runs.
     */
    private boolean isRefreshingToken = false;
    /**
     * Set in onCreate when a user is stored and cleared only by performRefresh; while true,
     * onResume skips refreshing.
     */
    private boolean refreshingFromAppStart = false;
    private boolean refreshFromPresenter = false;


    SosLifecycleObserver(UserAuthenticationHandler<UserAuthEntity> userAuthenticationHandler) {
        this.userAuthenticationHandler = userAuthenticationHandler;
    }

    public boolean isRefreshingToken() {
        return isRefreshingToken;
    }

    /**
     * From this call on, onResume returns early every time.
     */
    public void refreshFromPresenter() {
        this.refreshFromPresenter = true;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        Log.v(TAG, "[onCreate]");

        boolean isLoggedIn = userAuthenticationHandler.getAuthentication().hasStoredUser();

        refreshingFromAppStart = isLoggedIn;
        Log.v(TAG, "[onCreate] user is logged in: " + refreshingFromAppStart);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Log.v(TAG, "[onResume]");

        // For example, right after onCreate with a stored user, refreshingFromAppStart is true and
        // resumes do nothing until performRefresh clears it; with no stored user there is nothing
        // to refresh.
        if (refreshingFromAppStart || refreshFromPresenter || !userAuthenticationHandler.getAuthentication().hasStoredUser()) return;

        Log.d(TAG, String.format("[onResume] do a refresh! Appstart: %b, Presenter: %b, Logged In: %b",
                refreshingFromAppStart, refreshFromPresenter, userAuthenticationHandler.getAuthentication().hasStoredUser()));

        // Refreshes only when SosPreferences reports that one is due.
        if (SosPreferences.Companion.shouldRefresh())
            performRefresh();

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.v(TAG, "[onDestroy]");
        dropRefreshingObserver();
    }

    @SuppressWarnings("deprecation")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onLifecycleDestroy() {
        Log.v(TAG, "[onLifecycleDestroy]");
        dropRefreshingObserver();
    }

    public void performRefresh() {

        // Without a stored user the observer is told of failure but kept, and no flag changes.
        if (!userAuthenticationHandler.getAuthentication().hasStoredUser()) {

            if (refreshingObserver != null)
                refreshingObserver.onRefreshFailed();

            return;
        }

        Log.v(TAG, "[performRefresh] load account.");
        // Cleared here so later resumes can refresh on their own.
        refreshingFromAppStart = false;
        isRefreshingToken = true;

        if (refreshStartObserver != null)
            refreshStartObserver.onRefreshStarted();

        UseCaseHandler.getInstance().execute(new GetAccount(), new GetAccount.RequestVales(), new UseCase.UseCaseCallback<GetAccount.ResponseValues>() {
            @Override
            public void onSuccess(GetAccount.ResponseValues response) {
                Log.v(TAG, "[GetAccount.onSuccess]");

                isRefreshingToken = false;

                if (refreshingObserver != null) {
                    refreshingObserver.onTokenRefreshed();
                    dropRefreshingObserver();
                }

            }

            @Override
            public void onError(GetAccount.ResponseValues response) {
                Log.v(TAG, "[GetAccount.onError]");

                isRefreshingToken = false;

                // Only 401 and 412 log the user out; any other error just fails the refresh and
                // keeps the stored user.
                if (response.code == 401 || response.code == 412) {
                    Log.v(TAG, "[GetAccount.onError] logout!");
                    userAuthenticationHandler.getAuthentication().logout(true);
                }

                Log.v(TAG, "[GetAccount.onError] code: " + response.code + ", message: " + response.message);

                if (refreshingObserver != null) {
                    refreshingObserver.onRefreshFailed();
                    dropRefreshingObserver();
                }
            }
        });

    }

    /**
     * Replaces any observer already held, so only the latest one hears the result.
     */
    public void addRefreshingObserver(TokenRefreshingObserver tokenRefreshingObserver) {
        Log.v(TAG, "[addRefreshingObserver] " + tokenRefreshingObserver);
        refreshingObserver = tokenRefreshingObserver;
    }

    private void dropRefreshingObserver() {
        refreshingObserver = null;
    }

    public void addRefreshStartObserver(TokenRefreshStartObserver tokenRefreshOnStartObserver) {
        Log.v(TAG, "[addRefreshStartObserver] " + tokenRefreshOnStartObserver);
        refreshStartObserver = tokenRefreshOnStartObserver;
    }

    public void dropRefreshStartObserver() {
        refreshStartObserver = null;
    }

    /**
     * Told of at most one result per GetAccount call, after which the observer is dropped and must
     * be added again.
     */
    public interface TokenRefreshingObserver {
        void onTokenRefreshed();
        void onRefreshFailed();
    }

    public interface TokenRefreshStartObserver {
        void onRefreshStarted();
    }

}
