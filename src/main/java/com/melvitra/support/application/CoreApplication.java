/*
 * Base application that receives network connected and disconnected callbacks as empty hooks for
 * subclasses to override. Extending MultiDexApplication sets up multidex support for the app.
 */
package com.melvitra.support.application;

import android.net.NetworkInfo;

import androidx.multidex.MultiDexApplication;

import com.melvitra.support.connectivity.Connectivity;

/**
 * Base Application receiving network state changes as {@link Connectivity.OnConnectivityChanged}.
 */
public abstract class CoreApplication extends MultiDexApplication implements Connectivity.OnConnectivityChanged {

    @Override
    public void onConnected(NetworkInfo.State state) {

    }

    @Override
    public void onDisconnected(NetworkInfo.State state) {

    }

}
