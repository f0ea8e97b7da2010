/*
 * Declares the status values and success flags that a response info object exposes.
 */
package com.galnomex.sos.data.source.remote.common;

interface ResponseCallback {

    interface ResponseInfo {
        int httpStatusCode();

        int melvitraStatusCode();

        String errorMessage();

        boolean isSuccessful();

        boolean failed();
    }
}
