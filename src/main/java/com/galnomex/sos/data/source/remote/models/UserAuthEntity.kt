/*
 * Represents a user's authentication result and exposes it through UserAuthItem. It holds the
 * token, optional permissions, links and selected company, and three flags, all bound to JSON
 * keys. Two secondary constructors build it by hand: one takes only a token, and the other also
 * records a user id.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.CompanyItem
import com.galnomex.sos.domain.LinkItem
import com.galnomex.sos.domain.PermissionItem
import com.galnomex.sos.domain.UserAuthItem
import com.google.gson.annotations.SerializedName

data class UserAuthEntity(
        @SerializedName("token") var token: String,
        @SerializedName("permissions") var permissions: PermissionEntity?,
        @SerializedName("links") var links: LinkEntity?,
        @SerializedName("docAccepted") var docAccepted: Boolean,
        @SerializedName("specialDocHandling") var speacialDoc: Boolean,
        @SerializedName("selectedCompany") var selectedCompany: CompanyEntity?,
        @SerializedName("inverterDocAccepted") var inverterDocAccepted: Boolean
): ApiModel(1024), UserAuthItem {

    /**
     * Token-only form: every optional part is null and every flag is false.
     */
    constructor(userToken: String) : this(userToken, null, null, false, false, null, false)
    constructor(userId: String, userToken: String, permissions: PermissionEntity?, links: LinkEntity?, docAccepted: Boolean,
                speacialDoc: Boolean, selectedCompany: CompanyEntity?, inverterDocAccepted: Boolean) : this(userToken, permissions, links, docAccepted, speacialDoc, selectedCompany, inverterDocAccepted) {
        // The primary constructor takes no id, so the user id goes into the inherited itemId after
        // delegation.
        itemId = userId
    }

    override fun userId(): String {
        // Maps a null inherited id to an empty string, so callers always get a non-null user id.
        return if (id() == null) "" else id()
    }

    override fun userToken(): String {
        return token
    }

    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    override fun permissions(): PermissionItem? {
        return this.permissions
    }

    override fun links(): LinkItem? {
        return this.links
    }

    override fun docAccepted(): Boolean {
        return docAccepted
    }

    override fun specialDoc(): Boolean {
        // Returns the field bound to the JSON key specialDocHandling.
        return speacialDoc
    }

    override fun selectedCompany(): CompanyItem? {
        return selectedCompany
    }

    override fun inverterDocAccepted(): Boolean {
        return inverterDocAccepted
    }
}
