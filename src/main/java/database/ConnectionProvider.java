package database;

import androidx.sqlite.SQLiteConnection;

/**
 * Supplies an SQLite connection to callers that need one.
 */
public interface ConnectionProvider {
    SQLiteConnection getConnection();
}
