/*
 * Summary row for one case, plus string constants used as sort keys, status filters, ownership
 * filters and sort directions.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface CaseItem : ApiItem {

    fun itemId(): String

    fun itemType(): String

    fun open(): Boolean

    fun caseNumber(): String

    fun caseOwner(): String

    fun creationDate(): String

    /**
     * caseTitle and name may return null, unlike the other text getters here.
     */
    fun caseTitle(): String?

    fun serialNumber(): String

    fun editable(): Boolean

    fun name(): String?

    class TableSortCriteria {
        companion object {
            const val TITLE = "title"
            const val SERIAL = "serial"
            const val CREATED = "created"
            const val OWNER = "owner"
            const val ID = "id"
        }
    }

    /**
     * Filter values are capitalised words such as Open, unlike the lowercase sort keys and
     * directions, so any string comparison must match this case.
     */
    class FilterStatus {
        companion object {
            const val ALL = "All"
            const val OPEN = "Open"
            const val CLOSED = "Closed"
        }
    }

    class FilterType {
        companion object {
            const val MY_CASES = "My Cases"
            const val COMPANY = "Company"
        }
    }

    class TableSortDirectoin {
        companion object {
            const val ASCENDING = "asc"
            const val DESCENDING = "desc"
        }
    }
}
