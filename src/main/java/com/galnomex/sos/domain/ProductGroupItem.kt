/*
 * A named product group that may require a fault classification.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface ProductGroupItem : ApiItem {

    fun itemType(): String

    fun itemId(): String

    fun name(): String

    fun requiresFaultClassification(): Boolean
}
