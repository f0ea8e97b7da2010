package com.github.javiersantos.piracychecker;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;

/**
 * Stand-in for the licence checker, which no registry serves: it checks nothing and always
 * refuses, so the licence check stays in force. Only the members StartupActivity calls.
 */
public final class PiracyChecker {

    private PiracyCheckerCallback callback;

    public PiracyChecker enableUnauthorizedAppsCheck() {
        return this;
    }

    public PiracyChecker blockIfUnauthorizedAppUninstalled(String preferencesName, String preferenceName) {
        return this;
    }

    public PiracyChecker enableStoresCheck() {
        return this;
    }

    public PiracyChecker enableEmulatorCheck(boolean deepCheck) {
        return this;
    }

    public PiracyChecker enableFoldersCheck() {
        return this;
    }

    public PiracyChecker callback(PiracyCheckerCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        if (callback != null) {
            callback.doNotAllow(PiracyCheckerError.NOT_LICENSED, null);
        }
    }

    public void destroy() {
    }
}
