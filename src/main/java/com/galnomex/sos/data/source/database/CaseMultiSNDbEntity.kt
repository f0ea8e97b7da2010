/*
 * Holds one case record for an item, with optional case details, a creation timestamp, an
 * unfinished flag and attachments, and a random UUID id by default.
 */
package com.galnomex.sos.data.source.database

import app.caseentity.AttachmentEntity
import java.util.UUID

data class CaseMultiSNDbEntity(
    var id: String  = UUID.randomUUID().toString(),
    var itemId: String,
    var caseNumber: String?,
    var faultClassification: String?,
    var failureDescription: String?,
    var dataloggerId: String?,
    var creationDate: Long,
    var unfinished: Boolean,
    var attachments: List<AttachmentEntity>?
)
