package com.galnomex.sos.data.source.remote.common;

import api.ApiItem;

/**
 * Receives one item, or null when the request produced none, with the outcome.
 */
public interface DetailLoadedCallback<T extends ApiItem> extends ResponseCallback {

    void onItem(T item, DetailResponseInfo responseInfo);

    interface DetailResponseInfo extends ResponseInfo {
    }
}
