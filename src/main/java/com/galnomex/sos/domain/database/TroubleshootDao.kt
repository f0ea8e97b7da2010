/*
 * Room access to the troubleshoot table: rows are read in full, by ID, or by product group plus
 * state code, added as a list and removed only all together.
 */
package com.galnomex.sos.domain.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.galnomex.sos.data.source.database.TroubleshootDbEntity

@Dao
interface TroubleshootDao {

    @Query("SELECT * FROM TROUBLESHOOT_TABLE")
    suspend fun getAllItems(): List<TroubleshootDbEntity>

    /**
     * Yields null when no row matches; the overload below filters on two columns and, if several
     * rows match, Room returns just the first.
     */
    @Query("SELECT * FROM TROUBLESHOOT_TABLE WHERE TROUBLESHOOT_ID = :id")
    suspend fun getItem(id: String): TroubleshootDbEntity?

    @Query("SELECT * FROM TROUBLESHOOT_TABLE WHERE PRODUCT_GROUP_ID = :productGroupId AND STATE_CODE = :stateCode")
    suspend fun getItem(productGroupId: String, stateCode: String): TroubleshootDbEntity?

    @Insert
    suspend fun insertAll(troubleshoots: List<TroubleshootDbEntity>)

    /**
     * The result counts the deleted rows.
     */
    @Query("DELETE FROM TROUBLESHOOT_TABLE")
    suspend fun clearTable(): Int
}
