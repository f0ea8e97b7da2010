/*
 * Provides one lazily built Room database, held in a volatile static field and created under a
 * class lock with double-checked locking. getDatabase builds it from the Application's context, so
 * SosApplication.onCreate must already have set its instance. It then starts a background thread
 * that runs one query so Room opens the file. destroyDataBase only clears the reference, so the
 * next getDatabase call builds a new instance.
 */
package com.galnomex.sos.data.source.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galnomex.sos.application.SosApplication;

import data.cache.CaseMultiSNCacheDao;
import data.cache.CaseMultiSNUnfinishedCacheDao;
import data.cache.TroubleshootSolveCacheDao;

import kotlin.jvm.internal.Intrinsics;

public abstract class SosDatabase extends RoomDatabase {

    private static volatile SosDatabase INSTANCE;
    public static final Companion Companion = new Companion();

    public abstract TroubleshootSolveCacheDao troubleshootSolveDao();
    public abstract CaseMultiSNCacheDao caseMultiSNDao();
    public abstract CaseMultiSNUnfinishedCacheDao caseMultiSNUnfinishedDao();

    public static SosDatabase getDatabase() {
        return Companion.getDatabase();
    }


    public static final class Companion {

        private Companion() {}

        public final void destroyDataBase() {
            INSTANCE = null;
        }

        public final SosDatabase getDatabase() {
            // The outer check skips the lock once the database is built. The inner check stops a
            // second thread that waited on the lock from building another instance.
            if (INSTANCE == null) {
                synchronized (SosDatabase.class) {
                    if (INSTANCE == null) {
                        Context applicationContext =
                                SosApplication.getInstance().getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        // With fallbackToDestructiveMigration, Room drops and recreates the tables
                        // when the stored schema version differs and no migration is supplied, so
                        // cached rows are lost on such an upgrade.
                        INSTANCE =
                                Room.databaseBuilder(applicationContext, SosDatabase.class, "sos_database.db")
                                        .fallbackToDestructiveMigration()
                                        .build();

                        // Force Room to actually open the DB
                        new Thread(() -> {
                            // The query runs off the calling thread because Room rejects queries
                            // on the main thread unless allowMainThreadQueries is set, and this
                            // builder does not set it. getDatabase returns without waiting for
                            // this thread.
                            SosDatabase database = INSTANCE;
                            Intrinsics.checkNotNull(database);
                            database.query("SELECT * FROM room_master_table", null).close();
                        }).start();
                    }
                }
            }
            return INSTANCE;
        }
    }
}
