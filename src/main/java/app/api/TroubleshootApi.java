/*
 * Declares troubleshoot calls: fetch one by product group and state code, and check a language's
 * data against a hash code. It also downloads a SQLite database for a language and hash, reported
 * through the nested SqliteCallback.
 */
package app.api;

import api.DetailCallback;

import model.Troubleshoot;
import model.TroubleshootResponse;

public interface TroubleshootApi {

    void getTroubleshoot(String productGroupId, String stateCode, DetailCallback<Troubleshoot> callback);

    void checkAndSyncTroubleshoot(String languageCode, String hashCode, DetailCallback<TroubleshootResponse> callback);

    void downloadSqliteDatabaseByHashCode(String languageCode, String hashCode, SqliteCallback callback);

    /**
     * Success carries a local file name and failure an error message, both with the response code.
     */
    interface SqliteCallback {
        void onSuccess(int responseCode, String localFileName);

        void onError(int responseCode, String errorMessage);
    }
}
