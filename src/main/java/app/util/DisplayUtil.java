/*
 * Reads system bar sizes and toggles the light status bar flag, through the application
 * singleton's resources, window manager and main activity. Heights are in pixels as Integer, and
 * null means no value was found, so callers must check before unboxing. Below Android 15 the
 * navigation bar height is looked up only after hasNavigationBar compares the real and usable
 * display sizes.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.galnomex.sos.application.SosApplication;

public class DisplayUtil {
  public static Integer getStatusBarHeight() {
    int result = 0;
    // A result of 0 means the framework has no such dimension, so null is returned instead of a
    // size.
    int resourceId = SosApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = SosApplication.getInstance().getResources().getDimensionPixelSize(resourceId);
      return result;
    }
    return null;
  }

  public static Integer getNavigationBarHeight() {
    // From Android 15 the bottom navigation-bar inset is read from the window directly, with no
    // dimension lookup.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      return SosApplication.getInstance().getMainActivity().getWindowManager().getCurrentWindowMetrics().getWindowInsets().getInsets(WindowInsets.Type.navigationBars()).bottom;
    } else {
      boolean hasNavigationBar = hasNavigationBar();
      if (hasNavigationBar) {
        int result = 0;
        int resourceId = SosApplication.getInstance().getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
          result = SosApplication.getInstance().getResources().getDimensionPixelSize(resourceId);
          return result;
        }
        return null;
      }
      return null;
    }
  }

  public static boolean hasNavigationBar() {
    WindowManager windowManager = (WindowManager) SosApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
    Display d = windowManager.getDefaultDisplay();

    DisplayMetrics realDisplayMetrics = new DisplayMetrics();
    d.getRealMetrics(realDisplayMetrics);

    int realHeight = realDisplayMetrics.heightPixels;
    int realWidth = realDisplayMetrics.widthPixels;

    DisplayMetrics displayMetrics = new DisplayMetrics();
    d.getMetrics(displayMetrics);

    int displayHeight = displayMetrics.heightPixels;
    int displayWidth = displayMetrics.widthPixels;

    // A bar takes space from the usable area; for example, a real height of 2400 and a usable
    // height of 2274 give 126, so the result is true.
    return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
  }

  /**
   * True replaces every flag with only the light status bar flag, while false clears just that bit
   * and keeps the rest.
   */
  public static void setFullscreen(Window w, boolean fullscreen) {
    if(fullscreen) {
      w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    } else {
      int uiOptions = w.getDecorView().getSystemUiVisibility();
      int newUiOptions = uiOptions;
      newUiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      w.getDecorView().setSystemUiVisibility(newUiOptions);
    }
  }

}
