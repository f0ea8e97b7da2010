package com.galnomex.sos.domain

import com.galnomex.sos.data.source.remote.common.GalnomexItem

interface MessageItem : GalnomexItem {

    fun text(): String

    /**
     * Non-null, so a message without attachments returns an empty list.
     */
    fun attachments(): List<AttachmentItem>

    fun date(): String

    fun incomming(): Boolean

    fun itemId(): String

    fun itemType(): String
}
