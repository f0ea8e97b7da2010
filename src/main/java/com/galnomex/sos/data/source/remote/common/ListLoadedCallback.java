package com.galnomex.sos.data.source.remote.common;

import java.util.List;

import api.ApiItem;

/**
 * Receives a list of items with the outcome and its paging.
 */
public interface ListLoadedCallback<T extends ApiItem> extends ResponseCallback {

    void onList(List<T> list, ListResponseInfo responseInfo);

    interface ListResponseInfo extends ResponseInfo {
        int overallSize();

        int pageIndex();

        int pageSize();
    }
}
