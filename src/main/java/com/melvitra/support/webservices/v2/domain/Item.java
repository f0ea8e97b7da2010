package com.melvitra.support.webservices.v2.domain;

/**
 * Marker of the items the v2 callbacks hand on.
 */
public interface Item {
}
