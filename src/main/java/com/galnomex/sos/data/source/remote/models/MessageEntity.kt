/*
 * Represents one message read from JSON, with a direction flag, text, date and optional
 * attachments, surfaced as a MessageItem.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.AttachmentItem
import com.galnomex.sos.domain.MessageItem
import com.google.gson.annotations.SerializedName

data class MessageEntity(
        @SerializedName("isIncoming")
        var isIncoming: Boolean,
        @SerializedName("text")
        var text: String,
        @SerializedName("date")
        var date: String,
        @SerializedName("attachments")
        var attachments: List<AttachmentEntity>?
) : ApiModel(1014), MessageItem {

    override fun itemId(): String {
        return super.id()
    }

    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    /**
     * The interface method is spelled incomming and returns isIncoming, which comes from the JSON
     * key of the same name.
     */
    override fun incomming(): Boolean {
        return isIncoming
    }

    override fun text(): String {
        return text
    }

    override fun date(): String {
        return date
    }

    /**
     * Copies into a fresh list on each call, so a null or missing attachments value yields an
     * empty list rather than null.
     */
    override fun attachments(): List<AttachmentItem> {
        val list = ArrayList<AttachmentItem>()
        attachments?.let {
            list.addAll(it)
        }
        return list
    }
}
