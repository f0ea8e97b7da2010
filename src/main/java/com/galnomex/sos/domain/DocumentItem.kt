/*
 * A downloadable document with language, link, file name and MIME type; manualType may be null.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface DocumentItem : ApiItem {

    fun itemId(): String

    fun itemType(): String

    fun language(): String

    fun manualType(): String?

    fun link(): String

    fun fileName(): String

    fun mimeType(): String
}
