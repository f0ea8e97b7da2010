/*
 * Boolean feature flags, returned by UserAuthItem.permissions, one for each feature the user may
 * or may not use.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface PermissionItem : ApiItem {

    fun itemId(): String

    fun itemType(): String

    fun serviceCostsAllowed(): Boolean

    fun casesAllowed(): Boolean

    fun eigenFremdanlageAllowed(): Boolean

    fun troubleshootingAllowed(): Boolean

    fun exchangeAfterTroubleshootingAllowed(): Boolean

    fun responsiveManualsAndVideosAllowed(): Boolean

    fun deviceDataAllowed(): Boolean

    fun exchangeAllowed(): Boolean

    fun docOnlineAvailableAllowed(): Boolean

}
