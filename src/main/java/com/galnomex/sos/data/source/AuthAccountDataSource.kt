package com.galnomex.sos.data.source

import com.galnomex.sos.data.source.remote.common.DetailLoadedCallback
import com.galnomex.sos.data.source.remote.common.PlainLoadedCallback
import com.galnomex.sos.domain.TokenItem

/**
 * Data source of account information
 */
interface AuthAccountDataSource {
    /**
     * Log in user with credentials
     * @param username User account name
     * @param password User password
     * @param callback called with token info or with an error response
     */
    fun login(username: String?, password: String?, callback: DetailLoadedCallback<TokenItem>)

    /**
     * Log out user
     * @param callback called without content or with an error response
     */
    fun logout(callback: PlainLoadedCallback)
}
