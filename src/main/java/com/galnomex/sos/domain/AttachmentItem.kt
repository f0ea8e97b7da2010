package com.galnomex.sos.domain

import android.net.Uri
import com.galnomex.sos.data.source.remote.common.GalnomexItem

interface AttachmentItem : GalnomexItem {

    /**
     * This is the only nullable member here, so callers must check it before use.
     */
    fun fileBase64(): String?

    fun fileName(): String

    fun mimeType(): String

    fun fileUri(): Uri

    fun itemId(): String

    fun itemType(): String
}
