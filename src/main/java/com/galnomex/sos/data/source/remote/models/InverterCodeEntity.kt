/*
 * Gson-mapped inverter code with a nullable title and code, exposed through InverterCodeItem
 * alongside ApiModel's id and decimal-formatted type.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.InverterCodeItem
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other entities this is a plain class, so equals and hashCode are not generated from
 * title and code.
 */
class InverterCodeEntity(

        @SerializedName(value = "title") var title: String?
        , @SerializedName(value = "code") var code: String?) : ApiModel(1029),
        InverterCodeItem {

  override fun itemId(): String? {
    return super.id()
  }

  override fun itemType(): String {

    return String.format("%d", super.type())
  }

  override fun title(): String? {
    return title
  }

  override fun code(): String? {
    return code
  }
}
