/*
 * Declares a final class with no fields or methods.
 */
package com.galnomex.sos.startup;

public final class StartupUtils {

}
