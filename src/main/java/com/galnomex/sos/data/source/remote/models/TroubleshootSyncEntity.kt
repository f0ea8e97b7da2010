/*
 * Pairs a checksum with the list of troubleshooting records found under the JSON key
 * troubleshootModels, and exposes both as a TroubleshootSyncItem.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.TroubleshootItem
import com.galnomex.sos.domain.TroubleshootSyncItem
import com.google.gson.annotations.SerializedName

data class TroubleshootSyncEntity(
        @SerializedName("checksum")
        var checksum: String?,

        @SerializedName("troubleshootModels")
        var troubleshootList: ArrayList<TroubleshootEntity>?
) : ApiModel(1006), TroubleshootSyncItem {

    override fun itemId(): String {
        // When the inherited id is null this returns the four-letter text "null", so the accessor
        // never returns a null reference.
        return id() ?: "null"
    }

    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    override fun checksum(): String? {
        return checksum
    }

    override fun troubleshootList(): List<TroubleshootItem> {
        // As in TroubleshootEntity.steps(), a fresh copy turns a missing list into an empty one.
        val list = mutableListOf<TroubleshootItem>()
        troubleshootList?.let {
            list.addAll(it)
        }
        return list
    }

}
