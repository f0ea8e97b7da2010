/*
 * Listener for a single-item request: receives the mapped item, which is null on error, together
 * with a response info object.
 */
package com.melvitra.support.webservices.v2;

import com.melvitra.support.webservices.v2.domain.Item;

public interface DetailLoadedCallback<ItemInterface extends Item> extends ResponseCallback {
    
    void onDetailLoaded(ItemInterface data, DetailResponseInfo callbackData);

    interface DetailResponseInfo extends ResponseInfo {

    }
}
