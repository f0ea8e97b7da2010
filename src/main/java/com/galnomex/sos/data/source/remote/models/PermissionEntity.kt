/*
 * Reads permission flags from JSON through Gson and exposes them through the PermissionItem
 * interface. Callers can check permissions without touching the remote model. Each flag method
 * returns its matching field, while id and type come from the ApiModel base, which is built with
 * 1022.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.PermissionItem
import com.google.gson.annotations.SerializedName

/**
 * The generated equals and hashCode cover only these eight flags, so two instances with different
 * ids but the same flags compare equal.
 */
data class PermissionEntity(
        @SerializedName("cases") var cases: Boolean,
        @SerializedName("troubleshooting") var troubleshooting: Boolean,
        @SerializedName("exchange") var exchange: Boolean,
        @SerializedName("exchangeAfterTroubleshooting") var exchangeAfterTroubleshooting: Boolean,
        @SerializedName("eigenFremdanlage") var eigenFremdanlage: Boolean,
        @SerializedName("deviceData") var deviceData: Boolean,
        @SerializedName("responsiveManualsAndVideos") var responsiveManualsAndVideos: Boolean,
        @SerializedName("docOnlineAvailable") var docOnlineAvailable: Boolean
) : ApiModel(1022), PermissionItem {

    override fun itemId(): String {
        return super.id()
    }

    /**
     * Formats the base type as a decimal string, so a type of 1022 becomes "1022".
     */
    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    override fun casesAllowed(): Boolean {
        return cases
    }

    override fun troubleshootingAllowed(): Boolean {
        return troubleshooting
    }

    override fun exchangeAllowed(): Boolean {
        return exchange
    }

    override fun exchangeAfterTroubleshootingAllowed(): Boolean {
        return exchangeAfterTroubleshooting
    }

    override fun eigenFremdanlageAllowed(): Boolean {
        return eigenFremdanlage
    }

    override fun deviceDataAllowed(): Boolean {
        return deviceData
    }

    override fun responsiveManualsAndVideosAllowed(): Boolean {
        return responsiveManualsAndVideos
    }

    override fun docOnlineAvailableAllowed(): Boolean {
        return docOnlineAvailable
    }

    /**
     * This has no backing field or JSON key, so it is true for every instance whatever the server
     * sends.
     */
    override fun serviceCostsAllowed(): Boolean {
        return true
    }
}
