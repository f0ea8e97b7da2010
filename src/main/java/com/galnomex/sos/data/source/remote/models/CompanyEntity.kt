/*
 * Holds a company as Gson reads it from JSON, with an optional address and account number, and
 * exposes it through CompanyItem; the id can be read and set through ApiModel.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.AddressItem
import com.galnomex.sos.domain.CompanyItem
import com.google.gson.annotations.SerializedName

data class CompanyEntity(
    @SerializedName("title")
            var title: String,

    @SerializedName("userRole")
            var userrole: Int,

    @SerializedName("address")
    var address: AddressEntity?,

    @SerializedName("accountNumber")
    var accountNumber: String?

) : ApiModel(1023), CompanyItem {

    override fun itemId(): String? { return super.id() }

    override fun setItemId(id: String?) { super.setItemId(id) }

    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    override fun title(): String { return title }

    override fun userRole(): Int { return userrole }

    /**
     * A missing address stays null through the nullable cast rather than throwing.
     */
    override fun address(): AddressItem? { return address as AddressItem? }

    override fun accountNumber(): String? { return accountNumber }

}
