/*
 * Marker interface with no methods, so nothing can be called through this type.
 */
package com.melvitra.support.application.analytics;

public interface Analytics {

}
