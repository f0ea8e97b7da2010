/*
 * Holds the public legacy flag, false by default, that each response callback branches on.
 */
package com.melvitra.support.webservices.v2.data;

abstract class MelvitraResponseCallback {

    public boolean legacy;

    public boolean isLegacy() {
        return legacy;
    }
}
