/*
 * Base activity that registers itself with the shared UiNavigator whenever it is created or
 * resumed, so the navigator points at the CoreActivity most recently created or resumed. The
 * connectivity and user-state callbacks are empty hooks for subclasses to override. Nothing here
 * subscribes the activity to any source of those events.
 */
package com.melvitra.support.application;

import android.net.NetworkInfo;
import android.os.Bundle;

import com.melvitra.support.application.navigation.UiNavigator;
import com.melvitra.support.authentication.UserStateObserver;
import com.melvitra.support.connectivity.Connectivity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base Activity including connectivity and navigation helpers.
 */
public abstract class CoreActivity extends AppCompatActivity implements Connectivity.OnConnectivityChanged, UserStateObserver {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Navigation.navigator must be assigned before any CoreActivity is created, because the
        // returned value is dereferenced without a null check.
        UiNavigator navigator = Navigation.getNavigator();
        navigator.setCurrentActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers again on resume because another activity may have become the navigator's
        // current activity while this one was paused.
        UiNavigator navigator = Navigation.getNavigator();
        navigator.setCurrentActivity(this);
    }

    @Override
    public void onUserStateChanged() {

    }

    @Override
    public void onConnected(NetworkInfo.State state) {
    }

    @Override
    public void onDisconnected(NetworkInfo.State state) {
    }
}
