/*
 * Wraps a list of documents and a list of filter type strings read from JSON, and exposes both to
 * domain code as a ManualsItem.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.DocumentItem
import com.galnomex.sos.domain.ManualsItem
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover only documents and filterTypes, not the base
 * class state.
 */
data class ManualsEntity(
        @SerializedName("documents")
        var documents: ArrayList<DocumentEntity>?,
        @SerializedName("filterTypes")
        var filterTypes: ArrayList<String>?
        ) : ApiModel(1026), ManualsItem {

    override fun itemId(): String {
        return super.id()
    }

    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    /**
     * Builds a new list on each call, so null gives an empty list. Callers can change the result
     * without touching the field, although the elements are shared.
     */
    override fun documents(): List<DocumentItem> {
        val list = ArrayList<DocumentItem>()
        documents?.let {
            list.addAll(it)
        }
        return list
    }

    override fun filterTypes(): List<String> {
        val list = ArrayList<String>()
        filterTypes?.let {
            list.addAll(it)
        }
        return list
    }
}
