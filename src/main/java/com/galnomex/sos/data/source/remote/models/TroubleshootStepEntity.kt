/*
 * Carries one troubleshooting step decoded from JSON: its index, headline, cause, solution and
 * whether an exchange is possible. Each value is returned through TroubleshootStepItem unchanged.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.TroubleshootStepItem
import com.google.gson.annotations.SerializedName

data class TroubleshootStepEntity(
        @SerializedName("index")
        var index: Double?,

        @SerializedName("headline")
        var headline: String?,

        @SerializedName("cause")
        var cause: String?,

        @SerializedName("solution")
        var solution: String?,

        @SerializedName("isExchangePossible")
        var exchangePossible: Boolean

) : ApiModel(1005), TroubleshootStepItem {

    override fun itemId(): String {
        return id()
    }

    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    /**
     * Returns the index as the nullable Double it was decoded as; it is not converted to an
     * integer position.
     */
    override fun index(): Double? {
        return index
    }

    override fun headline(): String? {
        return headline
    }

    override fun cause(): String? {
        return cause
    }

    override fun solution(): String? {
        return solution
    }

    /**
     * Reads the exchangePossible field, which is bound to the JSON key isExchangePossible.
     */
    override fun isExchangePossible(): Boolean {
        return exchangePossible
    }
}
