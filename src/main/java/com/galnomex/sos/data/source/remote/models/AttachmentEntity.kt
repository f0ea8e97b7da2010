package com.galnomex.sos.data.source.remote.models

import android.net.Uri
import api.ApiModel
import com.galnomex.sos.domain.AttachmentItem
import com.google.gson.annotations.SerializedName

/**
 * Attachment (e.g. images, pdf files).
 */
data class AttachmentEntity(
    /**
     * File name with extension
     */
    @SerializedName("fileName") var fileName: String,
    /**
     * File URI (origin source of file)
     */
    var fileUri: Uri?,
    /**
     * Mime Type (e.g. 'image/jpg')
     */
    @SerializedName("mimeType") var mimeType: String,
    /**
     * Base64 file content representation
     */
    @SerializedName("file") var file: String?
) : ApiModel(1008),
    AttachmentItem {

    /**
     * The id sits in ApiModel, not in the primary constructor, so data-class equals and
     * hashCode ignore it.
     */
    override fun itemId(): String {
        return super.id()
    }

    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    override fun fileName(): String {
        return this.fileName
    }

    override fun fileUri(): Uri? {
        return this.fileUri
    }

    override fun mimeType(): String {
        return this.mimeType
    }

    /**
     * Content is read from the JSON key "file". Unlike fileName and mimeType, it may be null.
     */
    override fun fileBase64(): String? {
        return this.file
    }

}
