/*
 * Receives only the outcome of a request, with no item or list, through onLoaded.
 */
package com.galnomex.sos.data.source.remote.common;

public interface PlainLoadedCallback extends ResponseCallback {

    void onLoaded(PlainResponseInfo responseInfo);

    interface PlainResponseInfo extends ResponseInfo {
    }
}
