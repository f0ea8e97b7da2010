package com.galnomex.sos.data.source.database

import com.galnomex.sos.domain.TroubleshootItem
import com.galnomex.sos.domain.TroubleshootStepItem

/**
 * Internal model of Troubleshoot for the database
 * @param itemId ID (UUID) of the troubleshooting item
 * @param stateCode inverter error code of the troubleshooting entry
 * @param productGroupId refers to its mapped product group
 * @param steps steps of trouble shooting
 */
data class TroubleshootDbEntity(
	var itemId: String,
	var stateCode: String?,
	var productGroupId: String?,
	var steps: List<TroubleshootStepDbEntity>?
) : TroubleshootItem {
	override fun itemId() = itemId
	override fun itemType() = String.format("%d", 1004)
	override fun stateCode(): String? = stateCode
	override fun productGroupId(): String? = productGroupId
	/**
	 * Returns a new copy each call, so callers cannot change the stored list; null steps give an
	 * empty list.
	 */
	override fun steps(): List<TroubleshootStepItem> =
		ArrayList<TroubleshootStepItem>().apply { steps?.let { addAll(it) } }

	/**
	 * Each read builds a new view over this entity's current fields; it is not a data class, so
	 * equals compares identity only.
	 */
	val item: TroubleshootItem
		get() = object : TroubleshootItem {
			override fun itemId(): String = itemId
			override fun itemType(): String = String.format("%d", 1004)
			override fun stateCode(): String? = stateCode
			override fun productGroupId(): String? = productGroupId
			override fun steps(): List<TroubleshootStepItem> =
				ArrayList<TroubleshootStepItem>().apply { steps?.let { addAll(it) } }
		}

	companion object {
		/**
		 * Only itemId, stateCode, productGroupId and the converted steps are kept; itemType
		 * becomes "1004" whatever the source had.
		 */
		fun getEntity(item: TroubleshootItem) =
			TroubleshootDbEntity(item.itemId(), item.stateCode(), item.productGroupId(),
				ArrayList<TroubleshootStepDbEntity>().apply {
					// steps without a convertible entity are skipped
					item.steps()?.forEach { step ->
						TroubleshootStepDbEntity.getEntity(step)?.let { add(it) }
					}
				})
	}
}
