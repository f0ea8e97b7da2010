/*
 * Describes an attached file by name, MIME type and URI; its Base64 content may be null.
 */
package com.galnomex.sos.domain

import android.net.Uri
import api.ApiItem

interface AttachmentItem : ApiItem {

    fun fileBase64(): String?

    fun fileName(): String

    fun mimeType(): String

    fun fileUri(): Uri

    fun itemId(): String

    fun itemType(): String
}
