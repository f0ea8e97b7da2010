/*
 * Holds one page of mixed items for a paging date and keeps them as raw JSON objects. page()
 * parses each entry by its type field into a CaseEntity or MessageEntity, in page order, and does
 * so anew on every call.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import api.ApiItem
import com.galnomex.sos.domain.DatePagingItem
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class DatePagingEntity<T: ApiItem> (
    @SerializedName("pagingDate")
            var pagingDate: String,

    @SerializedName("page")
    var page: ArrayList<JsonObject>?

    ) : ApiModel(1016), DatePagingItem<T> {

    override fun itemId(): String {
        return super.id()
    }

    override fun itemType(): String {
        return String.format("%d", super.type())
    }

    override fun pagingDate(): String { return pagingDate }

    /**
     * A null page gives null and an empty one gives an empty list; entries typed 1010, 1014 and
     * 1023 yield a case and a message. The casts to T are unchecked, so T must fit both kinds.
     */
    override fun page(): List<T>? {
        val p = if (page == null) {
            null
        } else {
            val l = ArrayList<T>()
            // 1010 marks a case, 1014 a message; other types are skipped
            for (o in page!!) {
                if ( o.get("type").asInt == 1010 ) {
                    val casee = Gson().fromJson(o, CaseEntity::class.java)
                    l.add(casee as T)
                } else if (o.get("type").asInt == 1014) {
                    val message = Gson().fromJson(o, MessageEntity::class.java)
                    l.add(message as T)
                }
            }

            l
        }

        return p
    }
}
