/*
 * Holds one troubleshooting row: a state code and step index, optionally tied to a product group
 * or serial number.
 */
package com.galnomex.sos.data.source.database

import java.util.UUID

data class TroubleshootSolveDbEntity(
    var id: String = UUID.randomUUID().toString(),
    var productGroupId: String?,
    var serialNumber: String?,
    var stateCode: String,
    var stepIndex: Int,
    var createdDate: Long
)
