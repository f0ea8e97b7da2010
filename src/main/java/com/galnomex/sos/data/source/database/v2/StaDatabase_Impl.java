/*
 * Gives Room a database whose open hooks do nothing except start the invalidation tracker on open,
 * whose tracker observes no tables, whose auto-migration lists are empty, and whose converter map
 * comes from each DAO implementation. The four DAO getters share one double-checked pattern on
 * volatile fields, locking on the database instance, so concurrent first calls still build one DAO
 * each. StaDatabase.openDatabase queries room_master_table right after building, which makes Room
 * open the file and run onOpen before any DAO is used.
 */
package com.galnomex.sos.data.source.database.v2;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import troubleshooting.CategoryDao;
import troubleshooting.CategoryDaoImpl;
import troubleshooting.CategoryDeviceTypeDao;
import troubleshooting.CategoryDeviceTypeDaoImpl;
import troubleshooting.CausesAndSolutionsDao;
import troubleshooting.CausesAndSolutionsDaoImpl;
import troubleshooting.StateCodeDao;
import troubleshooting.StateCodeDaoImpl;

/**
 * Concrete StaDatabase, found by Room by its name. The tables are the server's: nothing is created,
 * dropped or validated here, and each DAO is created lazily, once per database.
 */
public final class StaDatabase_Impl extends StaDatabase {

    /**
     * Written once under the lock in getCategoryDao; volatile so a thread that reads it without
     * the lock sees a fully built DAO, not a half-constructed one. The three fields below follow
     * the same rule.
     */
    private volatile CategoryDao _categoryDao;

    private volatile CategoryDeviceTypeDao _categoryDeviceTypeDao;

    private volatile StateCodeDao _stateCodeDao;

    private volatile CausesAndSolutionsDao _causesAndSolutionsDao;

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // Room records this identity in room_master_table of the downloaded file on its first
        // open; it names the app's view of the file, not a schema hash.
        return new RoomOpenDelegate(1, "sta", "sta") {
            @Override
            public void createAllTables(final SQLiteConnection db) {
            }

            @Override
            public void dropAllTables(final SQLiteConnection db) {
            }

            @Override
            public void onCreate(final SQLiteConnection db) {
            }

            @Override
            public void onOpen(final SQLiteConnection db) {
                // Runs on every open and hands the connection to the invalidation tracker; with
                // its table maps empty, the tracker has nothing to watch.
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(final SQLiteConnection db) {
            }

            @Override
            public void onPostMigrate(final SQLiteConnection db) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection db) {
                // Reports the schema as valid with no message, so a file whose tables do not match
                // the DAOs still opens and any mismatch shows only when a DAO query runs.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Nothing writes to the tables, so none is tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0));
    }

    @Override
    public void clearAllTables() {
        super.performClear(false);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keys each DAO interface to the converter classes its implementation declares; Room
        // matches this map against the converters supplied when the database is built.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CategoryDeviceTypeDao.class, CategoryDeviceTypeDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(StateCodeDao.class, StateCodeDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CausesAndSolutionsDao.class, CausesAndSolutionsDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are declared, so this is always empty.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so this is always empty.
        return new ArrayList<Migration>();
    }

    @Override
    public CategoryDao getCategoryDao() {
        // The unlocked read skips the lock once the DAO exists; the second read inside the lock
        // stops a thread that waited for it from building a second instance.
        if (_categoryDao == null) {
            synchronized(this) {
                if (_categoryDao == null) {
                    _categoryDao = new CategoryDaoImpl(this);
                }
            }
        }
        return _categoryDao;
    }

    @Override
    public CategoryDeviceTypeDao getCategoryDeviceTypeDao() {
        // Same double-checked creation as getCategoryDao, on its own field.
        if (_categoryDeviceTypeDao == null) {
            synchronized(this) {
                if (_categoryDeviceTypeDao == null) {
                    _categoryDeviceTypeDao = new CategoryDeviceTypeDaoImpl(this);
                }
            }
        }
        return _categoryDeviceTypeDao;
    }

    @Override
    public StateCodeDao getStateCodeDao() {
        // Same double-checked creation as getCategoryDao, on its own field.
        if (_stateCodeDao == null) {
            synchronized(this) {
                if (_stateCodeDao == null) {
                    _stateCodeDao = new StateCodeDaoImpl(this);
                }
            }
        }
        return _stateCodeDao;
    }

    @Override
    public CausesAndSolutionsDao getCausesAndSolutionsDao() {
        // Same double-checked creation as getCategoryDao, on its own field.
        if (_causesAndSolutionsDao == null) {
            synchronized(this) {
                if (_causesAndSolutionsDao == null) {
                    _causesAndSolutionsDao = new CausesAndSolutionsDaoImpl(this);
                }
            }
        }
        return _causesAndSolutionsDao;
    }
}
