/*
 * Wraps a token record that Gson reads from JSON and exposes it through the TokenItem accessors.
 * Id and type come from the inherited ApiModel, and the other accessors return the constructor
 * fields unchanged.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.TokenItem
import com.google.gson.annotations.SerializedName

class TokenEntity(
        @SerializedName("tokenString")
        var tokenString: String,

        @SerializedName("userId")
        var userId: String,

        @SerializedName("tokenType")
        var tokenType: String) : ApiModel(100), TokenItem {

    override fun itemId(): String {
        return id()
    }

    override fun itemType(): String {
        // Renders the inherited integer type as a decimal string.
        return String.format("%d", super.type())
    }

    override fun tokenString(): String  {
        return this.tokenString
    }

    override fun userId(): String {
        return this.userId
    }

    override fun tokenType(): String {
        return this.tokenType
    }
}
