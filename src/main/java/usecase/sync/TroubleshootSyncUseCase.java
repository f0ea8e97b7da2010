/*
 * Checks the stored offline database against the server and, when told to, downloads a replacement
 * and opens it. executeUseCase sends a request built from saved preferences, and the response code
 * picks the path. One path is a download whose success handler opens the database on a background
 * thread and posts the result to the main looper. Another is an immediate success that stamps the
 * sync time. The third is an error. The outcomes reach the use-case callback with an empty
 * TroubleshootSyncResponse.
 */
package usecase.sync;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.data.source.database.v2.StaDatabase;
import com.melvitra.support.domain.UseCase;

import app.api.TroubleshootApi.SqliteCallback;

import java.util.Calendar;
import java.util.Locale;

import api.DetailCallback;

import model.TroubleshootResponse;

import app.feature.flags.SosPreferences;

public class TroubleshootSyncUseCase extends UseCase<TroubleshootSyncUseCase.TroubleshootSyncRequest, TroubleshootSyncUseCase.TroubleshootSyncResponse> {

    public static final String TAG = "e";

    @Override
    protected void executeUseCase(final TroubleshootSyncRequest troubleshootSyncRequest) {
        DetailCallback<TroubleshootResponse> detailCallback = new DetailCallback<TroubleshootResponse>() {
            @Override
            public void onDetailResult(final TroubleshootResponse serverResponse, DetailCallback.DetailResult detailResult) {
                // A failed call and a successful call with no body are handled alike, by the
                // onError at the end.
                if (detailResult.isSuccessful() && serverResponse != null) {
                    Log.d(TAG, "Code:" +serverResponse.getCode()+ ", Message:" + serverResponse.getMessage());
                    // 2000: a new database is available and gets downloaded
                    if (serverResponse.getCode() == 2000) {
                        SqliteCallback callback = new SqliteCallback() {
                            @Override
                            public void onSuccess(int code, String message) {
                                // Opening the database runs off the calling thread on AsyncTask's
                                // shared executor, and results come back through the main looper.
                                AsyncTask.execute(() -> processDatabase(serverResponse));
                            }

                            private void processDatabase(TroubleshootResponse serverResponse) {
                                try {
                                    if (StaDatabase.Companion.openDatabase()) {
                                        // The new hash and sync time are stored only after the
                                        // open succeeds, so a failed open leaves the old hash to
                                        // be sent on the next check.
                                        SosPreferences.Companion.setOfflineDbHashCode(serverResponse.getHashValue());
                                        // Calendar.getInstance().getTime().getTime() is the
                                        // current time in epoch milliseconds.
                                        SosPreferences.Companion.setOfflineAvailabilityLastSync(Calendar.getInstance().getTime().getTime());
                                        new Handler(Looper.getMainLooper()).post(() -> notifySuccess());
                                    } else {
                                        new Handler(Looper.getMainLooper()).post(() -> notifyFailure());
                                    }
                                } catch (IllegalStateException e) {
                                    Log.e(TAG, "Error: " + e.getMessage());
                                    new Handler(Looper.getMainLooper()).post(() -> notifyFailureOnMain());
                                }
                            }

                            @Override
                            public void onError(int code, String message) {
                                // A download failure is reported on whichever thread delivers it,
                                // with no hop to the main looper.
                                notifyFailure();
                            }

                            private void notifySuccess() {
                                getUseCaseCallback().onSuccess(new TroubleshootSyncResponse());
                            }

                            private void notifyFailure() {
                                getUseCaseCallback().onError(new TroubleshootSyncResponse());
                            }

                            private void notifyFailureOnMain() {
                                getUseCaseCallback().onError(new TroubleshootSyncResponse());
                            }
                        };
                        // Requests the database for the server's hash, passing sta.sqlite as the
                        // file name.
                        SosApplication.getInstance().getComponent().downloadSqliteDatabaseByHashCode( serverResponse.getHashValue(), "sta.sqlite", callback);
                    // 1000: the local database needs no download
                    } else if (serverResponse.getCode() == 1000) {
                        // Success is reported before the sync time is saved, so a callback that
                        // reads the preference right away still sees the previous value.
                        getUseCaseCallback().onSuccess(new TroubleshootSyncResponse());
                        SosPreferences.Companion.setOfflineAvailabilityLastSync(Calendar.getInstance().getTime().getTime());
                    } else {
                        // Any code other than 2000 or 1000 counts as an error.
                        getUseCaseCallback().onError(new TroubleshootSyncResponse());
                    }
                } else {
                    getUseCaseCallback().onError(new TroubleshootSyncResponse());
                }
            }
        };

        // The hash of the stored database is sent, together with the device language.
        SosApplication.getInstance().getComponent().checkAndSyncTroubleshoot(troubleshootSyncRequest.language, troubleshootSyncRequest.databaseHash, detailCallback);
    }

    public static final class TroubleshootSyncRequest implements RequestValues {

        public final String databaseHash;
        public final String language;

        /**
         * Both values are read when the request is built, so a request created before a language
         * change or a new download carries the older values.
         */
        public TroubleshootSyncRequest() {
            this.databaseHash =SosPreferences.Companion.getOfflineDbHashCode();
            this.language =  Locale.getDefault().getLanguage();
        }
    }

    public static final class TroubleshootSyncResponse implements ResponseValues {

        public TroubleshootSyncResponse() {
        }
    }
}
