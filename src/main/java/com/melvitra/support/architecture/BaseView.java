package com.melvitra.support.architecture;

/**
 * Marker of a view driven by a presenter of type T.
 */
public interface BaseView<T> {
}
