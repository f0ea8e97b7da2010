/*
 * Holds one case's detail data as Gson parses it from JSON, and exposes it through the
 * CaseDetailItem interface so domain code never depends on this class directly. Most interface
 * methods return the matching property as is. Attachments are copied into a new list, and null
 * becomes empty. The item id and type come from the ApiModel base, which is built with 1009, not
 * from caseItemId.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.AttachmentItem
import com.galnomex.sos.domain.CaseDetailItem
import com.galnomex.sos.domain.WarrantyItem
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover all eighteen constructor properties, including
 * the mutable attachment list and warranty.
 */
data class CaseDetailEntity(
    @SerializedName("caseItemId") var caseItemId: String,
    @SerializedName("productGroupTitle") var productGroupTitle: String?,
    @SerializedName("faultClassification") var faultClassification: String?,
    @SerializedName("systemName") var systemName: String?,
    @SerializedName("dataloggerId") var dataloggerId: String?,
    @SerializedName("stateCode1") var stateCode1: String?,
    @SerializedName("stateCode2") var stateCode2: String?,
    @SerializedName("stateCode3") var stateCode3: String?,
    @SerializedName("failureDescription") var failureDescription: String?,
    @SerializedName("warranty") var warranty: WarrantyEntity?,
    @SerializedName("attachments") var attachments: List<AttachmentEntity>?,
    @SerializedName("caseState") var caseState: Boolean,
    @SerializedName("serialNumber") var serialNumber: String?,
    @SerializedName("caseNumber") var caseNumber: String?,
    @SerializedName("caseTitle") var caseTitle: String?,
    @SerializedName("caseOwner") var caseOwner: String?,
    @SerializedName("creationDate") var creationDate: String?,
    @SerializedName("editable") var editable: Boolean
) : ApiModel(1009), CaseDetailItem {

    override fun caseItemId() = caseItemId
    override fun productGroupTitle() = productGroupTitle
    override fun caseNumber() = caseNumber
    override fun faultClassification() = faultClassification
    override fun systemName() = systemName
    override fun dataloggerId() = dataloggerId
    override fun stateCode1() = stateCode1
    override fun stateCode2() = stateCode2
    override fun stateCode3() = stateCode3
    override fun failureDescription() = failureDescription
    /**
     * The warranty is returned as a WarrantyItem, so WarrantyEntity has to implement that
     * interface for this to compile.
     */
    override fun warranty(): WarrantyItem? = warranty
    /**
     * Each call builds a new mutable list, so callers that change the result leave the entity's
     * own list untouched. A null attachments field gives an empty list, never null. addAll from
     * List<AttachmentEntity> compiles only because AttachmentEntity is a subtype of
     * AttachmentItem.
     */
    override fun attachments(): List<AttachmentItem> = mutableListOf<AttachmentItem>().apply {
        attachments?.let { addAll(it) }
    }
    override fun caseState() = caseState
    override fun serialNumber() = serialNumber
    override fun caseTitle() = caseTitle
    override fun caseOwner() = caseOwner
    override fun creationDate() = creationDate
    override fun editable() = editable
    /**
     * Uses the ApiModel id, not caseItemId.
     */
    override fun itemId() = super.id()
    /**
     * Formats the numeric ApiModel type as a decimal string; for example, a type() of 7 gives "7".
     */
    override fun itemType() = "%d".format(super.type())
}
