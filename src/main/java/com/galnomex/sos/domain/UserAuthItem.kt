/*
 * Logged-in user data that joins the UserAuthData contract with permissions, links, the selected
 * company and document acceptance flags; UserRole holds the numeric role values 1 to 3.
 */
package com.galnomex.sos.domain

import api.ApiItem
import com.melvitra.support.authentication.UserAuthData

interface UserAuthItem : UserAuthData, ApiItem {

    fun itemType(): String

    fun permissions(): PermissionItem

    fun links(): LinkItem

    fun selectedCompany(): CompanyItem

    fun docAccepted(): Boolean

    fun specialDoc(): Boolean

    fun inverterDocAccepted(): Boolean

    interface UserRole {
        companion object {
            const val INSTALLER = 1
            const val FSP = 2
            const val FSP_PLUS = 3
        }
    }
}
