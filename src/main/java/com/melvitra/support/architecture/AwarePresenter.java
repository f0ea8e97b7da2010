/*
 * Presenter base that also accepts connectivity and user-state callbacks, with an empty default
 * for each so subclasses override only the ones they need. It does not register itself anywhere;
 * whoever owns the presenter must connect it to those event sources.
 */
package com.melvitra.support.architecture;

import android.net.NetworkInfo;

import com.melvitra.support.authentication.UserStateObserver;
import com.melvitra.support.connectivity.Connectivity;

/**
 * {@link BasePresenter} that is aware of connectivity and user state changes.
 */
public abstract class AwarePresenter<T> implements BasePresenter<T>, Connectivity.OnConnectivityChanged, UserStateObserver {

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
