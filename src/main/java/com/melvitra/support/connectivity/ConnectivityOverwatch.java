/*
 * Tracks network state and forwards changes to listeners. The broadcast receiver reads the active
 * network from connectivityManager, updateNetworkState maps a missing network to UNKNOWN, and
 * setState notifies only when the state differs from the last one. Each listener gets its callback
 * through a Handler post, so callbacks run later on the looper of the thread that called
 * dispatchState, and an exception in one callback is only logged. The public fields are not
 * initialized here; connectivityManager and listeners must be set before use.
 */
package com.melvitra.support.connectivity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * Tracks the network connectivity state and notifies the registered {@link OnConnectivityChanged} listeners on changes.
 *
 * @see OnConnectivityChanged
 */
@SuppressLint("MissingPermission")
public final class ConnectivityOverwatch implements Connectivity {

    public boolean registered;
    /**
     * Starts as null, so the first setState call counts as a change for any state.
     */
    public NetworkInfo.State lastState;
    /**
     * Weak keys: an entry stays only while its String key is strongly referenced elsewhere.
     */
    public WeakHashMap<String, OnConnectivityChanged> listeners;
    public ConnectivityManager connectivityManager;
    public NetworkChangedReceiver networkReceiver;

    public final boolean isNetworkConnected() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Counts CONNECTING as connected, which matches dispatchState sending CONNECTING to
        // onConnected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public final boolean isDisconnected() {
        return !isNetworkConnected();
    }

    public final void notifyListeners() {
        // stale entries are dropped through the iterator while notifying the others
        Iterator<String> iterator = listeners.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            OnConnectivityChanged listener = listeners.get(key);
            if (listener != null) {
                dispatchState(listener, lastState);
            } else {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // listeners.remove would cause during iteration.
                iterator.remove();
            }
        }
    }

    public final void dispatchState(final OnConnectivityChanged listener, final NetworkInfo.State state) {
        // new Handler() binds to the calling thread's Looper and throws if that thread has none;
        // each listener gets its own Runnable, so delivery is asynchronous.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Uses the state captured at dispatch time rather than lastState at run time, so
                // each posted Runnable reports its own change.
                switch (state) {
                    case CONNECTED:
                    case CONNECTING:
                        try {
                            listener.onConnected(state);
                        } catch (Exception e) {
                            Log.w("ConnectivityOverwatch", "You shall not mess up in callbacks!");
                        }
                        return;
                    // Every other state, including DISCONNECTING, SUSPENDED and UNKNOWN, goes to
                    // onDisconnected.
                    default:
                        try {
                            listener.onDisconnected(state);
                        } catch (Exception e) {
                            Log.w("ConnectivityOverwatch", "You shall not mess up in callbacks!");
                        }
                }
            }
        });
    }

    public final void unregisterReceiver(Context context) {
        Log.v("ConnectivityOverwatch", "[unregisterBroadcastReceiver]");
        // networkReceiver must currently be registered with this context, since Android throws
        // IllegalArgumentException otherwise.
        context.unregisterReceiver(networkReceiver);
        registered = false;
        networkReceiver = null;
    }

    public final void setState(NetworkInfo.State state) {
        // Example: CONNECTED followed by CONNECTED notifies once; CONNECTED, UNKNOWN, CONNECTED
        // notifies three times.
        if (lastState != state) {
            lastState = state;
            notifyListeners();
        } else {
            Log.w("ConnectivityOverwatch", "Ignoring update " + state + " is equal to " + lastState);
        }
    }

    public final void updateNetworkState(NetworkInfo networkInfo) {

        if (networkInfo != null) {
            setState(networkInfo.getState());
        } else {
            Log.w("ConnectivityOverwatch", "[updateNetworkState] active network is null! (blackout)");

            // A null active network is reported as UNKNOWN, which dispatchState delivers as a
            // disconnect.
            setState(NetworkInfo.State.UNKNOWN);
        }
    }

    public class NetworkChangedReceiver extends BroadcastReceiver {

        /**
         * Must be assigned before the first broadcast arrives, because onReceive dereferences it
         * without a check.
         */
        public ConnectivityOverwatch overwatch;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Without a manager the receiver cannot read the network state, so it unregisters
            // itself and reports nothing.
            if (overwatch.connectivityManager == null) {
                overwatch.unregisterReceiver(context);
                return;
            }

            NetworkInfo networkInfo = overwatch.connectivityManager.getActiveNetworkInfo();

            overwatch.updateNetworkState(networkInfo);
        }
    }
}
