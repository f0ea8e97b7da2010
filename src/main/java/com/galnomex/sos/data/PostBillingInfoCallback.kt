/*
 * Discards the billing-post result: the callback ignores both the returned user auth item and the
 * response info.
 */
package com.galnomex.sos.data

import com.galnomex.sos.data.source.remote.common.DetailLoadedCallback
import com.galnomex.sos.domain.UserAuthItem

private object PostBillingInfoCallback : DetailLoadedCallback<UserAuthItem> {
    override fun onItem(item: UserAuthItem?, responseInfo: DetailLoadedCallback.DetailResponseInfo) {
        // nothing to do
    }
}
