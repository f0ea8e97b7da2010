package com.galnomex.sos.domain

/**
 * Unlike the other items, this does not extend ApiItem, and its id can be changed through
 * setItemId.
 */
interface BillingItem {

    fun setItemId(itemId: String)

    fun itemId(): String

    fun accountnumber(): String

    fun bankcode(): String

    fun bankname(): String

    fun billingmail(): String

    fun companyname(): String

    /**
     * Nullable, so there are three states: true, false and no value.
     */
    fun ebilling(): Boolean?

    fun fax(): String

    fun firstname(): String

    fun lastname(): String

    fun iban(): String

    fun swift(): String

    fun vatnumber(): String

    fun address(): AddressItem

    fun billingaddress(): AddressItem
}
