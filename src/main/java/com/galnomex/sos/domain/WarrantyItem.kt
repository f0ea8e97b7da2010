/*
 * Warranty details; warrantyExpireDate may be null, while the base expiry date may not.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface WarrantyItem : ApiItem {

    fun itemId(): String

    fun itemType(): String

    fun baseWarrantyExpireDate(): String

    fun warrantyExpireDate(): String?

    fun warrantyName(): String

    fun isProjectWarranty(): Boolean

    fun isWarrantyRenewable(): Boolean
}
