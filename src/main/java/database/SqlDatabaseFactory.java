/*
 * Creates SqlDatabaseImpl instances from a driver and a file name.
 */
package database;

import androidx.sqlite.SQLiteDriver;

import kotlin.jvm.internal.Intrinsics;

public final class SqlDatabaseFactory {

    /**
     * Passes i and i2 unchanged to SqlDatabaseImpl.
     */
    public static final SqlDatabase create(SQLiteDriver driver, String fileName, int i, int i2) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        return new SqlDatabaseImpl(driver, fileName, i, i2);
    }

    /**
     * Without the two numbers, SqlDatabaseImpl's own two-argument constructor decides those
     * settings.
     */
    public static final SqlDatabase create(SQLiteDriver driver, String fileName) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        return new SqlDatabaseImpl(driver, fileName);
    }
}
