/*
 * Measures screen and system bar sizes in pixels and toggles the light status bar style. Sizes
 * come either from comparing the default display's usable metrics with its real metrics, or from
 * framework dimension resources looked up by name. Several methods use the application instance
 * rather than a passed context. The methods returning Integer give null when a resource is missing
 * or no software navigation bar is detected.
 */
package com.galnomex.sos.common;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.galnomex.sos.application.SosApplication;

public class WindowUtil {

    /**
     * Adds the measured navigation bar height to the usable height, which yields the real height:
     * usable 1794 plus a 126 difference gives 1920.
     */
    public static int getDisplayHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowMnanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowMnanager.getDefaultDisplay().getMetrics(displayMetrics);
        int resultHeight = displayMetrics.heightPixels;
        int navigationBarHeight = getNavigationBarHeight(context);
        resultHeight += navigationBarHeight;

        return resultHeight;
    }

    /**
     * Returns the usable width only; no navigation bar width is added back.
     */
    public static int getDisplayWidth(Context context){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int resultWidth = displayMetrics.widthPixels;

        return resultWidth;
    }

    /**
     * Measures the bar as real height minus usable height, and returns 0 below API 17, where
     * getRealMetrics is unavailable, or when there is no difference.
     */
    private static int getNavigationBarHeight(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight) {
                return realHeight - usableHeight;
            }
            else {
                return 0;
            }
        }
        return 0;
    }

    @Nullable
    public static Integer getStatusBarHeight() {
        Resources resources = SosApplication.getInstance().getResources();
        // getIdentifier returns 0 when no such framework dimen exists, which becomes null.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        else {
            return null;
        }
    }

    @Nullable
    public static Integer getSoftwareNavigationBarHeight() {
        // The size comes from the framework resource, not from the measured difference.
        if (!isSoftwareNavigationBarUsed()) {
            return null;
        }

        Resources resources = SosApplication.getInstance().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        else {
            return null;
        }
    }

    private static boolean isSoftwareNavigationBarUsed() {
        Display defaultDisplay = ((WindowManager) SosApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int realHeight = 0;
        int realWidth = 0;

        DisplayMetrics realMetrics = new DisplayMetrics();
        defaultDisplay.getRealMetrics(realMetrics);

        realHeight = realMetrics.heightPixels;
        realWidth = realMetrics.widthPixels;

        int displayHeight = 0;
        int displayWidth = 0;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);

        displayHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;

        // A difference in either dimension counts, so a bar on the side in landscape is also
        // detected.
        return realWidth - displayWidth > 0 || realHeight - displayHeight > 0;
    }

    /**
     * Enabling replaces every system UI flag on the decor view with the light flag alone, while
     * disabling clears just that bit and keeps the others.
     */
    public static void setLightStatusBar(Window window, boolean enable) {
        if (enable) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        else {
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }
}
