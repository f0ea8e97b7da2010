/*
 * Reports whether the device has a connected active network, using the application instance as
 * context so callers need none.
 */
package com.galnomex.sos.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galnomex.sos.application.SosApplication;

public class NetworkUtil {

    public static boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) SosApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo         networkInfo         = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network and counts as offline.
        return (networkInfo != null && networkInfo.isConnected());
    }

}
