/*
 * Base for one schema step from startVersion to endVersion; a subclass overrides one of the two
 * migrate methods. The connection form unwraps a SupportSQLiteConnection to its database and calls
 * the database form, which throws NotImplementedError unless overridden, so a subclass must
 * override whichever form is actually reached.
 */
package migration;

import androidx.room.driver.SupportSQLiteConnection;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public abstract class Migration {
    /**
     * Not assigned in this class; whoever creates the migration sets both versions.
     */
    public int endVersion;
    public int startVersion;

    /**
     * Only SupportSQLiteConnection connections are unwrapped to their database and passed on; any
     * other connection throws unless a subclass overrides this.
     */
    public void migrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        if (connection instanceof SupportSQLiteConnection) {
            SupportSQLiteDatabase db = ((SupportSQLiteConnection) connection).getDb();
            migrate(db);
        } else {
            throw new NotImplementedError("Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.");
        }
    }

    /**
     * Reached from migrate(SQLiteConnection) with the unwrapped database, so without an override
     * both paths end in this exception.
     */
    public void migrate(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        throw new NotImplementedError("Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.");
    }
}
