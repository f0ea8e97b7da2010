package com.galnomex.sos.data.source

import com.galnomex.sos.data.source.remote.common.DetailLoadedCallback
import com.galnomex.sos.domain.TokenItem

/**
 * Data source of authentication information
 */
interface AuthTokenDataSource {
    /**
     * Get a push access token
     * @param callback called with access token info or with an error response
     */
    fun getPushAccessToken(callback: DetailLoadedCallback<TokenItem>)
}
