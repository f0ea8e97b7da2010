/*
 * Answers whether the screen is large from a boolean resource, read through the held context on
 * each call.
 */
package app.util;

import android.content.Context;

import com.galnomex.sos.R;

public final class TabletDetector {
  public Context context;

  public TabletDetector(Context context) {
    this.context = context;
  }

  public final boolean isLargeScreen() {
    return this.context.getResources().getBoolean(R.bool.is_large_screen);
  }
}
