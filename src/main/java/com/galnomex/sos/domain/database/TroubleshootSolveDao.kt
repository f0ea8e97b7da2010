/*
 * Room access to the troubleshoot-solve table, which unlike the others inserts and deletes single
 * entities, plus a list delete and a full clear.
 */
package com.galnomex.sos.domain.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.galnomex.sos.data.source.database.TroubleshootSolveDbEntity

@Dao
interface TroubleshootSolveDao {

    @Query("SELECT * FROM TROUBLESHOOT_SOLVE_TABLE")
    suspend fun getAllItems(): List<TroubleshootSolveDbEntity>

    @Insert
    suspend fun insert(troubleshootSolve: TroubleshootSolveDbEntity)

    @Delete
    suspend fun delete(troubleshootSolve: TroubleshootSolveDbEntity)

    @Delete
    suspend fun deleteList(troubleshootSolveItems: List<TroubleshootSolveDbEntity>): Int

    @Query("DELETE FROM TROUBLESHOOT_SOLVE_TABLE")
    suspend fun clearTable(): Int
}
