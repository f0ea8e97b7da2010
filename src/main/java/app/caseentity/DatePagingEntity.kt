/*
 * Holds one page of list data read by Gson, with its pagingDate, and keeps the entries as raw JSON
 * objects until they are asked for. getItems reads each object's "type" field to choose CaseEntity
 * or MessageEntity and converts it then; equals and hashCode compare the raw fields.
 */
package app.caseentity

import api.ApiItem
import api.ApiModel
import model.CaseList
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class DatePagingEntity<T: ApiItem> : ApiModel(), CaseList<T> {
	@SerializedName("pagingDate")
	private var pagingDate: String? = null

	@SerializedName("page")
	private var page: ArrayList<JsonObject>? = null

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DatePagingEntity<*>) return false

		if (pagingDate != other.pagingDate) return false
		if (page != other.page) return false

		return true
	}

	override fun hashCode(): Int {
		var result = pagingDate.hashCode()
		result = 31 * result + (page?.hashCode() ?: 0)
		return result
	}

	override fun getItems(): List<T>? {
		if(page != null){
			val arr = ArrayList<T>()
			for (item in page!!){
				// Objects whose type is neither 1010 nor 1014 are skipped, so the list can be
				// shorter than page, or empty.
				if(item["type"].asInt == 1010) {
					val tmp = Gson().fromJson(item, CaseEntity::class.java)
					arr.add(tmp as T)
				} else if (item["type"].asInt == 1014) {
					val tmp = Gson().fromJson(item, MessageEntity::class.java)
					arr.add(tmp as T)
				}
			}
			return arr
		}
		// Null, not an empty list, when no page was deserialized.
		return null
	}

	override fun toString(): String {
		return "DatePagingEntity(pagingDate=$pagingDate, page=$page)"
	}

}
