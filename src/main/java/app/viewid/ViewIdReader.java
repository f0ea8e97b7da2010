package app.viewid;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

final class ViewIdReader {
    /**
     * Reads the view's name and SQL from sqlite_master; a view that is not there keeps the given
     * name and gets a null tag.
     */
    static ViewId read(SQLiteConnection connection, String viewName) {
        SQLiteStatement statement = connection.prepare(
                "SELECT name, sql FROM sqlite_master WHERE type = 'view' AND name = ?");
        try {
            statement.bindText(1, viewName);
            return statement.step()
                    ? new ViewId(statement.getText(0), statement.getText(1))
                    : new ViewId(viewName, null);
        } finally {
            statement.close();
        }
    }
}
