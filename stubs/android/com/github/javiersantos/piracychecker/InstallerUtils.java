package com.github.javiersantos.piracychecker;

import android.content.Context;

/**
 * Stand-in for the checker's installer check: like the checker, it always refuses.
 */
public final class InstallerUtils {

    private InstallerUtils() {
    }

    public static Boolean isInstalledFrom(Context context, InstallerSource source) {
        return Boolean.FALSE;
    }
}
