package com.galnomex.sos.domain

import com.galnomex.sos.data.source.remote.common.GalnomexItem

interface WarrantyItem : GalnomexItem {

    fun itemId(): String

    fun itemType(): String

    fun baseWarrantyExpireDate(): String

    /**
     * Nullable here, although WarrantyEntity narrows it to String, so other implementations may
     * still return null.
     */
    fun warrantyExpireDate(): String?

    fun warrantyName(): String

    fun isProjectWarranty(): Boolean

    fun isWarrantyRenewable(): Boolean
}
