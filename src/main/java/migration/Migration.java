package migration;

import N2.l_2;

import O0.b_2;

import P0.c_2;

import y2.k_2;

public abstract class Migration {
    public int endVersion;
    public int startVersion;

    /**
     * Only H0.a_2 connections are unwrapped to c_2 and passed on; any other connection throws
     * unless a subclass overrides this.
     */
    public void migrate(b_2 connection) {
        l_2.f(connection, "connection");
        if (connection instanceof H0.a_2) {
            c_2 db = ((H0.a_2) connection).a();
            migrate(db);
        } else {
            throw new k_2("Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.");
        }
    }

    /**
     * Always throws, so a subclass must override this or the connection overload.
     */
    public void migrate(c_2 db) {
        l_2.f(db, "db");
        throw new k_2("Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.");
    }
}
