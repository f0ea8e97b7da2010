/*
 * Listener for a list request: receives the mapped items, an empty list on error, together with a
 * response info object.
 */
package com.melvitra.support.webservices.v2;

import com.melvitra.support.webservices.v2.domain.Item;

import java.util.List;

public interface ListLoadedCallback<ItemInterface extends Item> extends ResponseCallback {

    void onListLoaded(List<ItemInterface> data, ListResponseInfo callbackData);

    interface ListResponseInfo extends ResponseInfo {

    }
}
