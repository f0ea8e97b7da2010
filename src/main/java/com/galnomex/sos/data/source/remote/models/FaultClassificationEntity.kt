/*
 * Gson-mapped fault classification that holds only a name. As a FaultClassificationItem it exposes
 * that name, an id from ApiModel and ApiModel's type() formatted as a decimal string.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.FaultClassificationItem
import com.google.gson.annotations.SerializedName

data class FaultClassificationEntity(

        @SerializedName(value = "name") var name: String

        ) : ApiModel(1007), FaultClassificationItem {

    override fun itemId(): String {
        return super.id()
    }

    override fun itemType(): String {

        return String.format("%d", super.type())
    }

    override fun name(): String {
        return name
    }


}
