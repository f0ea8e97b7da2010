/*
 * Sends Firebase Analytics events that use the action as the event name and put the category and
 * optional string parameters in the bundle. Every overload and alias leads into
 * logEventWithParams. That method reads a boolean resource on each call, and when it is false
 * nothing is logged or sent. Each sent event is also written to the debug log.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EventLogger {

  public static final String TAG = "a";

  public final Context context;
  public final FirebaseAnalytics analytics;


  public EventLogger(Context context) {
    this.context = context;
    this.analytics = FirebaseAnalytics.getInstance(this.context);
  }

  public static EventLogger create(Context context) {
    return new EventLogger(context);
  }

  public void logEvent(String category, String action) {
    logEventWithParams(category, action, null);
  }

  /**
   * The names the screens call: each is one of the three methods around it.
   */
  public void trackEvent(String category, String action) {
    logEvent(category, action);
  }

  public void trackEvent(String category, String action, String label) {
    logEventWithLabel(category, action, label);
  }

  public void trackEvent(String category, String action, Map<String, String> params) {
    logEventWithParams(category, action, params);
  }

  public void track(String category, String action) {
    logEvent(category, action);
  }

  public void trackScreen(String category, String action) {
    logEvent(category, action);
  }

  public void logEventWithLabel(String category, String action, String label) {
    // A null or empty label adds no parameter, so the event carries only the category.
    final Map<String, String> params = new HashMap<>();
    if (!TextUtils.isEmpty(label)) {
      params.put("LABEL", label);
    }
    logEventWithParams(category, action, params);
  }

  public void logEventWithParams(String category, String action,
      Map<String, String> params) {
    final boolean enabled = this.context.getResources().getBoolean(R.bool.log_event_enabled);

    if (enabled) {
      final Bundle bundle = new Bundle();
      // The category goes in first, so a params entry keyed CATEGORY overwrites it.
      bundle.putString("CATEGORY", category);

      if (params != null && !params.isEmpty()) {
        final Iterator<Map.Entry<String, String>> entries = params.entrySet().iterator();
        while (entries.hasNext()) {
          final Map.Entry<String, String> entry = entries.next();
          bundle.putString(entry.getKey(), entry.getValue());
        }

      }
      // A non-null map is printed even when it is empty, for example as {} after logEventWithLabel
      // is given a blank label.
      if (params != null) {
        Log.d(TAG, "Event: " + category + " - " + action + "-" + params.toString());
      } else {
        Log.d(TAG, "Event: " + category + " - " + action);
      }
      this.analytics.logEvent(action, bundle);
    }
  }
}
