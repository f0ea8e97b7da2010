/*
 * Process-wide flag that switches on verbose logging in the dispatcher classes.
 */
package com.melvitra.support.dispatcher;

@SuppressWarnings("WeakerAccess")
final class DebugMode {

    public static boolean enabled;

    private DebugMode() {

    }

}
