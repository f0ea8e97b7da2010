/*
 * Gson-mapped description of a downloadable document, with a file name, manual type, MIME type,
 * link and language, all nullable. As a DocumentItem it returns those properties unchanged, with
 * the id and type coming from ApiModel.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.DocumentItem
import com.google.gson.annotations.SerializedName

data class DocumentEntity(

        @SerializedName(value = "fileName") var fileName: String?

        , @SerializedName(value = "manualType") var manualType: String?

        , @SerializedName(value = "mimeType") var mimeType: String?

        , @SerializedName(value = "link") var link: String?

        , @SerializedName(value = "language") var language: String?)

    : ApiModel(1025), DocumentItem {

    override fun itemId(): String {
        return super.id()
    }

    override fun itemType(): String {

        // Uses the same decimal formatting of ApiModel's type() as the other entities.
        return String.format("%d", super.type())
    }

    override fun fileName(): String? {
        return fileName
    }

    override fun manualType(): String? {
        return manualType
    }

    override fun mimeType(): String? {
        return mimeType
    }

    override fun link(): String? {
        return link
    }

    override fun language(): String? {
        return language
    }

}
