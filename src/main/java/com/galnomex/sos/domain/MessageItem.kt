/*
 * One message with text, date, attachments and the incomming flag.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface MessageItem : ApiItem {

    fun text(): String

    fun attachments(): List<AttachmentItem>

    fun date(): String

    fun incomming(): Boolean

    fun itemId(): String

    fun itemType(): String
}
