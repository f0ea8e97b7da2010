/*
 * Runs every read and write for three case and troubleshooting tables on the IO dispatcher, so
 * callers can invoke them from any coroutine without blocking the caller's thread. Each table
 * section follows the same pattern: insert one row, fetch all rows, delete one row, delete a list,
 * and clear everything through that table's DAO. All sections share one database handle, and the
 * safe calls mean a missing database turns every method into a no-op.
 */
package com.galnomex.sos.data.source.database

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SosDatabaseDataSourceImpl {

    /**
     * Fetched once when the class is built; if it is null, inserts and deletes silently do nothing
     * and reads return null instead of a list.
     */
    private val database = SosDatabase.getDatabase()

    // ........................................................................
    // Multi Serial Number Case Table
    // ........................................................................
    suspend fun insertMultiSNCaseItem(caseItem: CaseMultiSNDbEntity) : Unit? {
        // A null result means the database or its DAO was unavailable, so nothing was written;
        // Unit means the insert call ran.
        return withContext(Dispatchers.IO) {
            database?.caseMultiSNDao()?.insert(caseItem)
        }
    }

    suspend fun getMultiSNCaseItems() : List<CaseMultiSNDbEntity>? {
        return withContext(Dispatchers.IO) {
            // Null signals no database, which callers must tell apart from an empty list meaning
            // the table has no rows.
            return@withContext database?.caseMultiSNDao()?.getAll()
        }
    }

    suspend fun removeMultiSNCaseItem(caseItem: CaseMultiSNDbEntity) : Unit? {
        return withContext(Dispatchers.IO) {
            database?.caseMultiSNDao()?.delete(caseItem)
        }
    }

    suspend fun removeMultiSNCaseItems(caseItems: List<CaseMultiSNDbEntity>) {
        withContext(Dispatchers.IO) {
            // An empty list skips the DAO entirely, so no delete call is made for zero items.
            if(caseItems.isNotEmpty()) {
                database?.caseMultiSNDao()?.deleteList(caseItems)
            }
        }
    }

    suspend fun dropMultiSNCaseTable() {
        withContext(Dispatchers.IO) {
            // No result is returned, so a missing database looks the same to callers as a
            // successful clear.
            database?.caseMultiSNDao()?.deleteAll()
        }
    }

    // ........................................................................
    // Multi Serial Number Unfinished Case Table
    // ........................................................................
    suspend fun insertMultiSNUnfinishedCaseItem(caseItem: CaseMultiSNUnfinishedDbEntity) : Unit? {
        return withContext(Dispatchers.IO) {
            // Same null-versus-Unit contract as the multi serial number insert above.
            database?.caseMultiSNUnfinishedDao()?.insert(caseItem)
        }
    }

    suspend fun getMultiSNUnfinishedCaseItems() : List<CaseMultiSNUnfinishedDbEntity>? {
        return withContext(Dispatchers.IO) {
            // Null again means no database, not an empty table.
            return@withContext database?.caseMultiSNUnfinishedDao()?.getAll()
        }
    }

    suspend fun removeMultiSNUnfinishedCaseItem(caseItem: CaseMultiSNUnfinishedDbEntity) : Unit? {
        return withContext(Dispatchers.IO) {
            database?.caseMultiSNUnfinishedDao()?.delete(caseItem)
        }
    }

    suspend fun removeMultiSNUnfinishedCaseItems(caseItems: List<CaseMultiSNUnfinishedDbEntity>) {
        withContext(Dispatchers.IO) {
            // Empty input is filtered before reaching the DAO, as in the other list deletes.
            if(caseItems.isNotEmpty()) {
                database?.caseMultiSNUnfinishedDao()?.deleteList(caseItems)
            }
        }
    }

    suspend fun dropMultiSNUnfinishedCaseTable() {
        withContext(Dispatchers.IO) {
            database?.caseMultiSNUnfinishedDao()?.deleteAll()
        }
    }

    // ........................................................................
    // Troubleshooting Solve Table
    // ........................................................................
    suspend fun insertTroubleshootSolveItem(troubleshootSolveItem: TroubleshootSolveDbEntity) : Unit? {
        return withContext(Dispatchers.IO) {
            // Null result signals the write was skipped.
            database?.troubleshootSolveDao()?.insert(troubleshootSolveItem)
        }
    }

    suspend fun getTroubleshootSolveItems() : List<TroubleshootSolveDbEntity>? {
        return withContext(Dispatchers.IO) {
            return@withContext database?.troubleshootSolveDao()?.getAll()
        }
    }

    suspend fun removeTroubleshootSolveItem(troubleshootSolveItem: TroubleshootSolveDbEntity) : Unit? {
        return withContext(Dispatchers.IO) {
            database?.troubleshootSolveDao()?.delete(troubleshootSolveItem)
        }
    }

    suspend fun removeTroubleshootSolveItems(troubleshootSolveItems: List<TroubleshootSolveDbEntity>) {
        withContext(Dispatchers.IO) {
            // Zero items means no DAO call at all.
            if(troubleshootSolveItems.isNotEmpty()) {
                database?.troubleshootSolveDao()?.deleteList(troubleshootSolveItems)
            }
        }
    }

    suspend fun dropTroubleshootSolveTable() {
        withContext(Dispatchers.IO) {
            // Failure to reach the database is silent here.
            database?.troubleshootSolveDao()?.deleteAll()
        }
    }
}
