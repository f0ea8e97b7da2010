/*
 * Holds the same fields as CaseMultiSNDbEntity for a case record and converts into that type by
 * copying each field one to one.
 */
package com.galnomex.sos.data.source.database

import app.caseentity.AttachmentEntity
import java.util.UUID

data class CaseMultiSNUnfinishedDbEntity(
    var id: String  = UUID.randomUUID().toString(),
    var itemId: String,
    var caseNumber: String?,
    var faultClassification: String?,
    var failureDescription: String?,
    var dataloggerId: String?,
    var creationDate: Long,
    var unfinished: Boolean,
    var attachments: List<AttachmentEntity>?
) {
    /**
     * The id is copied too, so the result keeps this record's id rather than drawing a new UUID,
     * and unfinished is passed unchanged rather than cleared.
     */
    fun toCaseMultiSNDbEntity(): CaseMultiSNDbEntity = CaseMultiSNDbEntity(
        id = id,
        itemId = itemId,
        caseNumber = caseNumber,
        faultClassification = faultClassification,
        failureDescription = failureDescription,
        dataloggerId = dataloggerId,
        creationDate = creationDate,
        unfinished = unfinished,
        attachments = attachments
    )

}
