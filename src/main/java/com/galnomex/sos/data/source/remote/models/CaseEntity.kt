/*
 * Holds one case as Gson reads it from JSON and exposes it through the CaseItem getters. Each
 * getter returns the matching constructor property, so the fields and the interface stay in step,
 * while the id and type come from ApiModel.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.CaseItem
import com.google.gson.annotations.SerializedName

data class CaseEntity(
    @SerializedName("name")
    var name: String,

    @SerializedName("serialNumber")
    var serialnumber: String,

    @SerializedName("caseNumber")
    var caseNumber: String,

    @SerializedName("caseTitle")
    var casetitle: String,

    @SerializedName("caseOwner")
    var caseowner: String,

    @SerializedName("creationDate")
    var creationDate: String,

    @SerializedName("isOpen")
    var isOpen: Boolean,

    @SerializedName("editable")
    var editable: Boolean

) : ApiModel(1010), CaseItem {

    override fun itemId(): String { return super.id() }

    /**
     * Gives the ApiModel type as decimal text. DatePagingEntity.page builds a CaseEntity when an
     * entry's type is 1010, the same number this class passes to ApiModel.
     */
    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    override fun name(): String { return name }

    override fun serialNumber(): String { return serialnumber }

    override fun caseNumber(): String { return caseNumber }

    override fun caseTitle(): String { return casetitle }

    override fun caseOwner(): String { return caseowner }

    override fun creationDate(): String { return creationDate }

    override fun open(): Boolean { return isOpen }

    override fun editable(): Boolean { return editable }
}
