/*
 * Implements SosDatabase for Room. It hands out one DAO instance per type, declares the three
 * cache tables, and checks the on-disk schema against that declaration when the database opens.
 * Room calls createOpenDelegate to get the callbacks for creating, dropping, opening and
 * validating tables. It calls createInvalidationTracker to learn which tables observers watch, and
 * the converter and migration methods while it builds the database. All three DAO getters lock on
 * this same instance.
 */
package com.galnomex.sos.data.source.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import data.cache.CaseMultiSNCacheDao;
import data.cache.CaseMultiSNCacheDaoImpl;
import data.cache.CaseMultiSNUnfinishedCacheDao;
import data.cache.CaseMultiSNUnfinishedCacheDaoImpl;
import data.cache.TroubleshootSolveCacheDao;
import data.cache.TroubleshootSolveCacheDaoImpl;

public final class SosDatabase_Impl extends SosDatabase {

    /**
     * Each DAO field is volatile and filled once by its getter, so later calls return the same
     * object.
     */
    private volatile CaseMultiSNCacheDao _caseMultiSNDao;

    private volatile CaseMultiSNUnfinishedCacheDao _caseMultiSNUnfinishedDao;

    private volatile TroubleshootSolveCacheDao _troubleshootSolveDao;

    @Override
    public CaseMultiSNCacheDao caseMultiSNDao() {
        // This is a lock-free fast path. The null check is repeated inside the lock so that two
        // threads calling at the same time still create only one implementation.
        if (_caseMultiSNDao != null) {
            return _caseMultiSNDao;
        } else {
            synchronized(this) {
                if(_caseMultiSNDao == null) {
                    _caseMultiSNDao = new CaseMultiSNCacheDaoImpl(this);
                }
                return _caseMultiSNDao;
            }
        }
    }

    @Override
    public CaseMultiSNUnfinishedCacheDao caseMultiSNUnfinishedDao() {
        if (_caseMultiSNUnfinishedDao != null) {
            return _caseMultiSNUnfinishedDao;
        } else {
            synchronized(this) {
                if(_caseMultiSNUnfinishedDao == null) {
                    _caseMultiSNUnfinishedDao = new CaseMultiSNUnfinishedCacheDaoImpl(this);
                }
                return _caseMultiSNUnfinishedDao;
            }
        }
    }

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // The first argument is schema version 5. The second is the same string written into
        // room_master_table in createAllTables, which Room compares on open to decide whether the
        // file matches this schema.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(5, "bad57ded5c50dfa3a0a25d4d90ca271b", "124bbce02e5e51f9a2d727bbee27d9a7") {
            @Override
            public void createAllTables(final SQLiteConnection db) {
                // IF NOT EXISTS makes each statement do nothing for a table that is already
                // present. The two case tables below have identical columns: only id, itemId,
                // creationDate and unfinished are NOT NULL.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `troubleshoot_solve_cache` (`id` TEXT NOT NULL, `productGroupId` TEXT, `serialNumber` TEXT, `stateCode` TEXT NOT NULL, `stepIndex` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `case_cache_multisn` (`id` TEXT NOT NULL, `itemId` TEXT NOT NULL, `caseNumber` TEXT, `faultClassification` TEXT, `failureDescription` TEXT, `dataloggerId` TEXT, `creationDate` INTEGER NOT NULL, `unfinished` INTEGER NOT NULL, `attachments` TEXT, PRIMARY KEY(`id`))");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `case_cache_multisn_unfinished` (`id` TEXT NOT NULL, `itemId` TEXT NOT NULL, `caseNumber` TEXT, `faultClassification` TEXT, `failureDescription` TEXT, `dataloggerId` TEXT, `creationDate` INTEGER NOT NULL, `unfinished` INTEGER NOT NULL, `attachments` TEXT, PRIMARY KEY(`id`))");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps room_master_table at a single row, so
                // rewriting the hash never adds rows.
                SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bad57ded5c50dfa3a0a25d4d90ca271b')");
            }

            @Override
            public void dropAllTables(final SQLiteConnection db) {
                // Only the three entity tables are dropped. room_master_table stays, and
                // createAllTables overwrites its row when the tables are rebuilt.
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `troubleshoot_solve_cache`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `case_cache_multisn`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `case_cache_multisn_unfinished`");
            }

            @Override
            public void onCreate(final SQLiteConnection db) {
            }

            @Override
            public void onOpen(final SQLiteConnection db) {
                // Starts change tracking on the opened connection, so invalidation listeners see
                // writes to the tracked tables.
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(final SQLiteConnection db) {
                // Removes full-text-search sync triggers before a migration. This schema declares
                // no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SQLiteConnection db) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(
                    final SQLiteConnection db) {
                // Capacity 6 matches the six columns of troubleshoot_solve_cache.
                final HashMap<String, TableInfo.Column> _columnsTroubleshootSolveDbEntity = new HashMap<String, TableInfo.Column>(6);
                // The first five arguments are the column name, the type, the not-null flag, the
                // primary-key position and the default value. They must mirror the CREATE TABLE
                // statement: id is position 1 and every other column is 0, stateCode is TEXT NOT
                // NULL so its flag is true, and serialNumber allows null so its flag is false.
                _columnsTroubleshootSolveDbEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsTroubleshootSolveDbEntity.put("productGroupId", new TableInfo.Column("productGroupId", "TEXT", false, 0, null, 1));
                _columnsTroubleshootSolveDbEntity.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, 1));
                _columnsTroubleshootSolveDbEntity.put("stateCode", new TableInfo.Column("stateCode", "TEXT", true, 0, null, 1));
                _columnsTroubleshootSolveDbEntity.put("stepIndex", new TableInfo.Column("stepIndex", "INTEGER", true, 0, null, 1));
                _columnsTroubleshootSolveDbEntity.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected, so an index present on disk makes the
                // comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTroubleshootSolveDbEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTroubleshootSolveDbEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTroubleshootSolveDbEntity = new TableInfo("troubleshoot_solve_cache", _columnsTroubleshootSolveDbEntity, _foreignKeysTroubleshootSolveDbEntity, _indicesTroubleshootSolveDbEntity);
                // TableInfo.read builds the same kind of description from the live database.
                // Equality covers columns, foreign keys and indices.
                final TableInfo _existingTroubleshootSolveDbEntity = TableInfo.read(db, "troubleshoot_solve_cache");
                // The first table that does not match ends validation, and the message shows both
                // the expected and the found schema.
                if (!_infoTroubleshootSolveDbEntity.equals(_existingTroubleshootSolveDbEntity)) {
                    return new RoomOpenDelegate.ValidationResult(false, "troubleshoot_solve_cache(com.galnomex.sos.data.source.database.TroubleshootSolveDbEntity).\n"
                            + " Expected:\n" + _infoTroubleshootSolveDbEntity + "\n"
                            + " Found:\n" + _existingTroubleshootSolveDbEntity);
                }
                // Capacity 9 matches the nine columns, which carry the same names and flags as
                // case_cache_multisn_unfinished.
                final HashMap<String, TableInfo.Column> _columnsCaseMultiSNDbEntity = new HashMap<String, TableInfo.Column>(9);
                _columnsCaseMultiSNDbEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsCaseMultiSNDbEntity.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 0, null, 1));
                _columnsCaseMultiSNDbEntity.put("caseNumber", new TableInfo.Column("caseNumber", "TEXT", false, 0, null, 1));
                _columnsCaseMultiSNDbEntity.put("faultClassification", new TableInfo.Column("faultClassification", "TEXT", false, 0, null, 1));
                _columnsCaseMultiSNDbEntity.put("failureDescription", new TableInfo.Column("failureDescription", "TEXT", false, 0, null, 1));
                _columnsCaseMultiSNDbEntity.put("dataloggerId", new TableInfo.Column("dataloggerId", "TEXT", false, 0, null, 1));
                _columnsCaseMultiSNDbEntity.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
                _columnsCaseMultiSNDbEntity.put("unfinished", new TableInfo.Column("unfinished", "INTEGER", true, 0, null, 1));
                _columnsCaseMultiSNDbEntity.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCaseMultiSNDbEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCaseMultiSNDbEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCaseMultiSNDbEntity = new TableInfo("case_cache_multisn", _columnsCaseMultiSNDbEntity, _foreignKeysCaseMultiSNDbEntity, _indicesCaseMultiSNDbEntity);
                final TableInfo _existingCaseMultiSNDbEntity = TableInfo.read(db, "case_cache_multisn");
                if (!_infoCaseMultiSNDbEntity.equals(_existingCaseMultiSNDbEntity)) {
                    return new RoomOpenDelegate.ValidationResult(false, "case_cache_multisn(com.galnomex.sos.data.source.database.CaseMultiSNDbEntity).\n"
                            + " Expected:\n" + _infoCaseMultiSNDbEntity + "\n"
                            + " Found:\n" + _existingCaseMultiSNDbEntity);
                }
                // This column list is identical to case_cache_multisn; only the table name
                // differs. A column change must therefore be made in both places, and in both
                // CREATE statements.
                final HashMap<String, TableInfo.Column> _columnsCaseMultiSNUnfinishedDbEntity = new HashMap<String, TableInfo.Column>(9);
                _columnsCaseMultiSNUnfinishedDbEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsCaseMultiSNUnfinishedDbEntity.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 0, null, 1));
                _columnsCaseMultiSNUnfinishedDbEntity.put("caseNumber", new TableInfo.Column("caseNumber", "TEXT", false, 0, null, 1));
                _columnsCaseMultiSNUnfinishedDbEntity.put("faultClassification", new TableInfo.Column("faultClassification", "TEXT", false, 0, null, 1));
                _columnsCaseMultiSNUnfinishedDbEntity.put("failureDescription", new TableInfo.Column("failureDescription", "TEXT", false, 0, null, 1));
                _columnsCaseMultiSNUnfinishedDbEntity.put("dataloggerId", new TableInfo.Column("dataloggerId", "TEXT", false, 0, null, 1));
                _columnsCaseMultiSNUnfinishedDbEntity.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
                _columnsCaseMultiSNUnfinishedDbEntity.put("unfinished", new TableInfo.Column("unfinished", "INTEGER", true, 0, null, 1));
                _columnsCaseMultiSNUnfinishedDbEntity.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCaseMultiSNUnfinishedDbEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCaseMultiSNUnfinishedDbEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCaseMultiSNUnfinishedDbEntity = new TableInfo("case_cache_multisn_unfinished", _columnsCaseMultiSNUnfinishedDbEntity, _foreignKeysCaseMultiSNUnfinishedDbEntity, _indicesCaseMultiSNUnfinishedDbEntity);
                final TableInfo _existingCaseMultiSNUnfinishedDbEntity = TableInfo.read(db, "case_cache_multisn_unfinished");
                if (!_infoCaseMultiSNUnfinishedDbEntity.equals(_existingCaseMultiSNUnfinishedDbEntity)) {
                    return new RoomOpenDelegate.ValidationResult(false, "case_cache_multisn_unfinished(com.galnomex.sos.data.source.database.CaseMultiSNUnfinishedDbEntity).\n"
                            + " Expected:\n" + _infoCaseMultiSNUnfinishedDbEntity + "\n"
                            + " Found:\n" + _existingCaseMultiSNUnfinishedDbEntity);
                }
                // Reached only when all three tables match.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps are empty and the tracker watches
        // only the three named tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "troubleshoot_solve_cache","case_cache_multisn","case_cache_multisn_unfinished");
    }

    @Override
    public void clearAllTables() {
        // Deletes all rows from the three tables and keeps the tables themselves. The false flag
        // means no foreign-key handling is needed, which agrees with the empty foreign-key sets.
        super.performClear(false, "troubleshoot_solve_cache","case_cache_multisn","case_cache_multisn_unfinished");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps each DAO interface to the converter list its implementation reports, for Room to
        // check against the converters supplied when the database is built.
        _typeConvertersMap.put(TroubleshootSolveCacheDao.class, TroubleshootSolveCacheDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CaseMultiSNCacheDao.class, CaseMultiSNCacheDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CaseMultiSNUnfinishedCacheDao.class, CaseMultiSNUnfinishedCacheDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // This set is empty, and getAutoMigrations also returns no migrations. A version change
        // therefore relies on the destructive fallback set in SosDatabase.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public TroubleshootSolveCacheDao troubleshootSolveDao() {
        // Uses the same double-checked pattern as the other DAO getters, locking on this database
        // object.
        if (_troubleshootSolveDao != null) {
            return _troubleshootSolveDao;
        } else {
            synchronized(this) {
                if(_troubleshootSolveDao == null) {
                    _troubleshootSolveDao = new TroubleshootSolveCacheDaoImpl(this);
                }
                return _troubleshootSolveDao;
            }
        }
    }
}
