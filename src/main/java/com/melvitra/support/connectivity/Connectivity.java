package com.melvitra.support.connectivity;

import android.net.NetworkInfo;

/**
 * Gives access to the current network connectivity.
 */
public interface Connectivity {

    boolean isDisconnected();

    /**
     * Simple callback implementation to get notified if network connectivity changes.
     */
    interface OnConnectivityChanged {
        /**
         * Called with CONNECTED or CONNECTING. onDisconnected gets every other state.
         */
        void onConnected(NetworkInfo.State state);

        void onDisconnected(NetworkInfo.State state);
    }
}
