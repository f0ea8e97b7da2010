/*
 * Holds a component's optional title and its exchange type as Gson reads them from JSON, and
 * exposes them through ComponentItem, with the id and type taken from ApiModel.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.ComponentItem
import com.google.gson.annotations.SerializedName

data class ComponentEntity(
    @SerializedName("title")
            var title: String?,

    @SerializedName("exchangeType")
            var exchangeType: Int

) : ApiModel(1015), ComponentItem {

    override fun itemId(): String? { return super.id() }

    override fun setItemId(id: String?) { super.setItemId(id) }

    /**
     * Gives the ApiModel type as decimal text.
     */
    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    override fun title(): String? { return title }

    override fun exchangeType(): Int { return exchangeType }

}
