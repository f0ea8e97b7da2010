/*
 * Listener for a request without a payload, to which only response info is delivered.
 */
package com.melvitra.support.webservices.v2;

public interface PlainLoadedCallback extends ResponseCallback {

    void onPlainLoaded(PlainResponseInfo callbackData);

    interface PlainResponseInfo extends ResponseInfo {

    }
}
