package com.galnomex.sos.data.source

import com.galnomex.sos.data.source.database.TroubleshootSolveDbEntity
import com.galnomex.sos.domain.ProductGroupItem
import com.galnomex.sos.domain.TroubleshootItem

/**
 * Data source for app-internal, global definitions of product groups and troubleshoots
 */
interface DatabaseDataSource {
	/**
	 * Get list of synced in-app cached product groups
	 */
	suspend fun getProductGroups(): List<ProductGroupItem>

	/**
	 * Get details of the product group with the given ID
	 */
	suspend fun getProductGroup(itemId: String): ProductGroupItem

	/**
	 * Get recently synced in-app cached troubleshoots
	 */
	suspend fun getTroubleshoots(): List<TroubleshootItem>

	/**
	 * Get details of the troubleshoot with the given ID
	 */
	suspend fun getTroubleshoot(itemId: String): TroubleshootItem

	/**
	 * Get details of the specific troubleshoot entry
	 */
	suspend fun getTroubleshoot(productGroupId: String, stateCode: String): TroubleshootItem

	/**
	 * Get a list of already solved troubleshooting entries
	 */
	suspend fun getTroubleshootSolveItems(): List<TroubleshootSolveDbEntity>

	/**
	 * Save recently synced product groups to the database
	 * @param productGroups product group list
	 */
	suspend fun insertProductGroups(productGroups: List<ProductGroupItem>)

	/**
	 * Save recently synced troubleshoots to the database
	 * @param troubleshoots troubleshoot list
	 */
	suspend fun insertTroubleshoots(troubleshoots: List<TroubleshootItem>)

	/**
	 * Save an in-app confirmation of troubleshooting to database
	 * @param troubleshootSolveItem troubleshoot confirmed by the engineer
	 */
	suspend fun insertTroubleshootSolveItem(troubleshootSolveItem: TroubleshootSolveDbEntity)

	/**
	 * Remove an in-app confirmation of troubleshooting from the database
	 * @param troubleshootSolveItem in-app solve item to remove
	 */
	suspend fun removeTroubleshootSolveItem(troubleshootSolveItem: TroubleshootSolveDbEntity)

	/**
	 * Remove a list of synced in-app solve items from the database
	 * @param troubleshootSolveItems list of an in-app solve items
	 */
	suspend fun removeTroubleshootSolveItems(troubleshootSolveItems: List<TroubleshootSolveDbEntity>)

	/**
	 * Remove recently synced product groups from the database
	 */
	suspend fun dropProductGroupTable()

	/**
	 * Remove recently synced troubleshoots from the database
	 */
	suspend fun dropTroubleshootTable()

	/**
	 * Remove recently saved in-app troubleshooting confirmation from the database
	 */
	suspend fun dropTroubleshootSolveTable()
}
