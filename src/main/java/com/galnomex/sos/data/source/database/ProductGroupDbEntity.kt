package com.galnomex.sos.data.source.database

import com.galnomex.sos.domain.ProductGroupItem

/**
 * Internal model of ProductGroup for the database
 * @param itemId UUID (guid) of the product group
 * @param name name of the product group
 * @param requiresFaultClassification If selectable for fault classification mandatory
 */
data class ProductGroupDbEntity(
	val itemId: String,
	var name: String,
	var requiresFaultClassification: Boolean
) : ProductGroupItem {
	override fun itemId() = itemId
	/**
	 * Always the fixed string "1001", whatever type the source item had; the item view below
	 * returns the same value.
	 */
	override fun itemType() = String.format("%d", 1001)
	override fun name() = name
	override fun requiresFaultClassification() = requiresFaultClassification

	/**
	 * Each read builds a new object that reads this entity's current fields, so later changes to
	 * name or the flag show through.
	 */
	val item: ProductGroupItem
		get() = object : ProductGroupItem {
			override fun itemId(): String = itemId
			override fun itemType(): String = String.format("%d", 1001)
			override fun name(): String = name
			override fun requiresFaultClassification(): Boolean = requiresFaultClassification
		}

	companion object {
		fun getEntity(item: ProductGroupItem) =
			ProductGroupDbEntity(item.itemId(), item.name(), item.requiresFaultClassification())
	}
}
