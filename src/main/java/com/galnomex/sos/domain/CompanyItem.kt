/*
 * A company with account number, integer user role and a nested address.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface CompanyItem : ApiItem {

    fun itemId(): String

    fun itemType(): String

    fun accountNumber(): String

    fun title(): String

    fun userRole(): Int

    fun address(): AddressItem
}
