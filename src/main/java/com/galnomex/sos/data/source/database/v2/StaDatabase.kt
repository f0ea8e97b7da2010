package com.galnomex.sos.data.source.database.v2

import androidx.room.Room
import androidx.room.RoomDatabase
import com.galnomex.sos.application.SosApplication
import troubleshooting.CategoryDao
import troubleshooting.CategoryDeviceTypeDao
import troubleshooting.CausesAndSolutionsDao
import troubleshooting.StateCodeDao
import java.io.File

/**
 * The offline troubleshooting database: the sta.sqlite file that TroubleshootSyncUseCase downloads
 * into the files directory. Its tables come from the server and are only read.
 */
abstract class StaDatabase : RoomDatabase() {

    abstract val categoryDao: CategoryDao
    abstract val categoryDeviceTypeDao: CategoryDeviceTypeDao
    abstract val stateCodeDao: StateCodeDao
    abstract val causesAndSolutionsDao: CausesAndSolutionsDao

    companion object {
        private var INSTANCE: StaDatabase? = null

        private fun file() = File(SosApplication.getInstance().filesDir, "sta.sqlite")

        /**
         * Null while no database has been downloaded; otherwise the open one, opened on first use.
         */
        @Synchronized
        fun getInstance(): StaDatabase? {
            if (INSTANCE == null && file().exists()) openDatabase()
            return INSTANCE
        }

        /**
         * Closes the database open so far and opens the file downloaded last. False when there is
         * no file; a file Room cannot open throws.
         */
        @Synchronized
        fun openDatabase(): Boolean {
            INSTANCE?.close()
            INSTANCE = null
            if (!file().exists()) return false
            val database = Room.databaseBuilder(SosApplication.getInstance(), StaDatabase::class.java, file().absolutePath).build()
            // Opens the file now, so a broken download fails here and not on the first lookup.
            database.query("SELECT * FROM room_master_table", null).close()
            INSTANCE = database
            return true
        }
    }
}
