/*
 * Stores and reads product groups, troubleshoots and troubleshoot-solve records through three DAOs
 * of the database held in one field. Domain items are turned into database entities on insert and
 * back into items through each entity's getItem() on read, and entries that fail conversion are
 * skipped. Solve records pass through as entities unchanged. Every call goes through a null-safe
 * chain, so with a null database writes do nothing and reads give null, or an empty list for
 * getTroubleshoots.
 */
package com.galnomex.sos.data.source.database

import com.galnomex.sos.data.source.DatabaseDataSource
import com.galnomex.sos.domain.ProductGroupItem
import com.galnomex.sos.domain.TroubleshootItem

class SosDatabaseDataSource : DatabaseDataSource {

    /**
     * Fetched once when the instance is built and not reassigned in this class.
     */
    private var database = SosDatabase.getDatabase()

    override suspend fun insertProductGroups(productGroups: List<ProductGroupItem>) {
        // One entity per item, in input order and with no filtering; an empty input still reaches
        // insertAll.
        val dbEntities = ArrayList<ProductGroupDbEntity>()
        for (item in productGroups) {
            dbEntities.add(
                ProductGroupDbEntity(
                    item.itemId(),
                    item.name(),
                    item.requiresFaultClassification()
                )
            )
        }
        database?.productGroupDao()?.insertAll(dbEntities)
    }

    /**
     * Null when the DAO's getItem returns null or when the stored entity cannot be turned back
     * into an item.
     */
    override suspend fun getProductGroup(itemId: String): ProductGroupItem? = database
        ?.productGroupDao()
        ?.getItem(itemId)
        ?.let {
            it.getItem()
        }

    /**
     * Unlike getTroubleshoots, this gives null rather than an empty list when the database is
     * null.
     */
    override suspend fun getProductGroups(): List<ProductGroupItem>? =
        database
            ?.productGroupDao()
            ?.getAllItems()
            ?.mapNotNull { it.getItem() }

    override suspend fun dropProductGroupTable() {
        database?.productGroupDao()?.clearTable()
    }

    override suspend fun insertTroubleshoots(troubleshoots: List<TroubleshootItem>) {
        val dbEntities = ArrayList<TroubleshootDbEntity>()
        for (item in troubleshoots) {
            // Items that getEntity cannot map are skipped, so fewer rows than inputs may be
            // written.
            TroubleshootDbEntity.getEntity(item)?.let { entity ->
                dbEntities.add(entity)
            }
        }
        database?.troubleshootDao()?.insertAll(dbEntities)
    }

    override suspend fun getTroubleshoot(itemId: String): TroubleshootItem? = database
        ?.troubleshootDao()
        ?.getItem(itemId)
        ?.let {
            it.getItem()
        }

    /**
     * Looks up by the pair of product group id and state code rather than by item id.
     */
    override suspend fun getTroubleshoot(
        productGroupId: String,
        stateCode: String
    ): TroubleshootItem? = database
        ?.troubleshootDao()
        ?.getItem(productGroupId, stateCode)
        ?.let {
            it.getItem()
        }

    /**
     * Builds a fresh list, so the result is empty, not null, when the database is null or no
     * entity converts.
     */
    override suspend fun getTroubleshoots(): List<TroubleshootItem> {
        val result = ArrayList<TroubleshootItem>()
        database
            ?.troubleshootDao()
            ?.getAllItems()
            ?.forEach {
                it.getItem()?.let { troubleshoot ->
                    result.add(troubleshoot)
                }
            }
        return result
    }

    override suspend fun dropTroubleshootTable() {
        database?.troubleshootDao()?.clearTable()
    }

    override suspend fun insertTroubleshootSolveItem(troubleshootSolveItem: TroubleshootSolveDbEntity) {
        database?.troubleshootSolveDao()?.insert(troubleshootSolveItem)
    }

    override suspend fun getTroubleshootSolveItems(): List<TroubleshootSolveDbEntity>? =
        database?.troubleshootSolveDao()?.getAllItems()

    override suspend fun dropTroubleshootSolveTable() {
        database?.troubleshootSolveDao()?.clearTable()
    }

    /**
     * Deletion takes the entity object itself, such as one returned by getTroubleshootSolveItems.
     */
    override suspend fun removeTroubleshootSolveItem(troubleshootSolveItem: TroubleshootSolveDbEntity) {
        database?.troubleshootSolveDao()?.delete(troubleshootSolveItem)
    }

    override suspend fun removeTroubleshootSolveItems(troubleshootSolveItems: List<TroubleshootSolveDbEntity>) {
        database?.troubleshootSolveDao()?.deleteList(troubleshootSolveItems)
    }
}
