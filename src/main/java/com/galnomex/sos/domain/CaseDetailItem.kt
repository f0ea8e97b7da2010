/*
 * Read-only detail of one support case, bundling product data, fault details, a nested warranty
 * and attached files.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface CaseDetailItem : ApiItem {

    /**
     * Declared apart from itemId, so a case can expose its own case id next to the generic item
     * id.
     */
    fun caseItemId(): String

    fun caseNumber(): String

    fun caseTitle(): String

    fun caseOwner(): String

    /**
     * caseState is a plain flag, while the three state codes below are strings.
     */
    fun caseState(): Boolean

    fun creationDate(): String

    fun failureDescription(): String

    fun faultClassification(): String

    fun systemName(): String

    fun productGroupTitle(): String

    fun serialNumber(): String

    fun dataloggerId(): String

    fun warranty(): WarrantyItem

    fun attachments(): List<AttachmentItem>

    fun editable(): Boolean

    fun stateCode1(): String

    fun stateCode2(): String

    fun stateCode3(): String

    fun itemId(): String

    fun itemType(): String
}
