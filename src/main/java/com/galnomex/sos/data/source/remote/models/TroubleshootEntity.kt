/*
 * Holds one troubleshooting record decoded from JSON, made of a state code, a product group and
 * its steps, and exposes it as a TroubleshootItem. The step entities themselves serve as the
 * TroubleshootStepItem values, with no conversion.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.TroubleshootItem
import com.galnomex.sos.domain.TroubleshootStepItem
import com.google.gson.annotations.SerializedName

data class TroubleshootEntity(
        @SerializedName("stateCode")
        var stateCode: String?,

        @SerializedName("productGroupId")
        var productGroupId: String?,

        @SerializedName("steps")
        var steps: List<TroubleshootStepEntity>?

) : ApiModel(1004), TroubleshootItem {

    override fun itemId(): String {
        return id()
    }

    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    override fun stateCode(): String? {
        return stateCode
    }

    override fun productGroupId(): String? {
        return productGroupId
    }

    override fun steps(): List<TroubleshootStepItem> {
        // Copying into a fresh list means a null steps field gives an empty list instead of null,
        // and callers never get the entity's own list.
        val list = mutableListOf<TroubleshootStepItem>()
        steps?.let{
            list.addAll(it)
        }
        return list
    }
}
