package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galnomex.sos.application.SosApplication;

public class NetworkUtil {

  public static boolean isOffline() {
    return !isOnline();
  }

  /**
   * True means only that the active network reports a connection, not that any server is
   * reachable.
   */
  public static boolean isOnline() {
    ConnectivityManager cm = (ConnectivityManager) SosApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
    // if no network is available networkInfo will be null
    // otherwise check if we are connected
    return networkInfo != null && networkInfo.isConnected();
  }
}
