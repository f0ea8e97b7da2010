/*
 * Opens two SharedPreferences stores once, at class initialization: a private plain file and an
 * encrypted file whose master key is built with the AndroidX security library. The Companion
 * accessor wraps each setting in a typed getter and setter. The access, id and refresh tokens go
 * to the encrypted store, while expiry strings, flags, timestamps, the push token and the
 * last-refresh time go to the plain one. Getters fall back to "", false or 0 when a key was never
 * written, and most setters use apply(), which updates memory at once and writes to disk in the
 * background.
 */
package app.feature.flags;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import com.galnomex.sos.application.SosApplication;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class SosPreferences {
    /**
     * Callers reach every setting through this accessor; it keeps no state of its own, and all
     * data lives in the two static stores.
     */
    public static final PrefsAccessor Companion = new PrefsAccessor((DefaultConstructorMarker) null);
    public static final String PREFS_NAME = "sosfronius";
    public static final SharedPreferences prefs;
    public static final SharedPreferences securePrefs;
    public static final String PUSH_TOKEN_KEY = "push-token-key";
    public static final String LAST_REFRESH_KEY = "lastRefresh-key";
    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 milliseconds, which is one day and still fits in an int;
     * shouldRefresh compares against it.
     */
    public static final int REFRESH_INTERVAL_MS = 1000 *60*60*24;

    static {
        // Mode 0 is Context.MODE_PRIVATE, and the file name matches PREFS_NAME; the null check
        // means prefs is never null once class initialization finishes.
        SharedPreferences sharedPreferences = SosApplication.getInstance().getSharedPreferences("sosfronius", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences,"getSharedPreferences(...)");
        prefs = sharedPreferences;
        try {
            // The master key uses AES-256-GCM. The encrypted store encrypts key names with
            // AES-256-SIV, which is deterministic so the same name always maps to the same stored
            // entry, and encrypts values with AES-256-GCM.
            MasterKey spec = new MasterKey.Builder(SosApplication.getInstance()).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
            Intrinsics.checkNotNullExpressionValue(spec,"build(...)");
            securePrefs =  EncryptedSharedPreferences.create(SosApplication.getInstance(),
                                    "galnomex_secret_shared_prefs",
                                    spec,
                                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException | IOException e) {
            // Wrapping keeps the static block free of checked exceptions; if it throws, class
            // initialization fails and every later use of SosPreferences fails too, including the
            // plain store.
            throw new IllegalStateException(e);
        }
    }

    public static SharedPreferences getSecurePrefs() {
        return securePrefs;
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    public static final class PrefsAccessor {
        public PrefsAccessor(DefaultConstructorMarker marker) {
            this();
        }

        public PrefsAccessor() {}

        /**
         * Writes the given string under accessToken-key in the encrypted store; the disk write is
         * asynchronous, but getAccessToken sees the new value at once because apply() updates the
         * in-memory map first.
         */
        public void setAccessToken(String refreshToken) {
            Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
            SharedPreferences.Editor editor = SosPreferences.getSecurePrefs().edit();
            editor.putString("accessToken-key", refreshToken);
            editor.apply();
        }

        public String getAccessToken() {
            // The "" default comes back when no token was stored, so callers test for emptiness
            // rather than null.
            String string = SosPreferences.getSecurePrefs().getString("accessToken-key", "");
            Intrinsics.checkNotNull(string);
            return string;
        }

        public void setIdToken(String refreshToken) {
            Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
            SharedPreferences.Editor editor = SosPreferences.getSecurePrefs().edit();
            editor.putString("idToken-key", refreshToken);
            editor.apply();
        }

        public String getIdToken() {
            String string = SosPreferences.getSecurePrefs().getString("idToken-key", "");
            Intrinsics.checkNotNull(string);
            return string;
        }

        /**
         * The refresh token also lives in the encrypted store, while its expiry time from
         * setRefreshTokenExpirationTime is kept in the plain store.
         */
        public void setRefreshToken(String refreshToken) {
            Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
            SharedPreferences.Editor editor = SosPreferences.getSecurePrefs().edit();
            editor.putString("refreshToken-key", refreshToken);
            editor.apply();
        }

        public String getRefreshToken() {
            String string = SosPreferences.getSecurePrefs().getString("refreshToken-key", "");
            Intrinsics.checkNotNull(string);
            return string;
        }

        /**
         * Expiration times are stored as opaque strings in the unencrypted store; nothing here
         * parses or validates them, so the getter returns exactly what the caller wrote.
         */
        public void setAccessTokenExpirationTime(String date) {
            Intrinsics.checkNotNullParameter(date, "date");
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            editor.putString("accessToken-expiration-time", date);
            editor.apply();
        }

        public String getAccessTokenExpirationTime() {
            String string = SosPreferences.getPrefs().getString("accessToken-expiration-time", "");
            Intrinsics.checkNotNull(string);
            return string;
        }

        public void setRefreshTokenExpirationTime(String date) {
            Intrinsics.checkNotNullParameter(date, "date");
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            editor.putString("refreshToken-expiration-time", date);
            editor.apply();
        }

        public String getRefreshTokenExpirationTime() {
            String string = SosPreferences.getPrefs().getString("refreshToken-expiration-time", "");
            Intrinsics.checkNotNull(string);
            return string;
        }

        /**
         * The hash string is stored as-is in the plain store; getOfflineDbHashCode returns ""
         * until it is first set.
         */
        public void setOfflineDbHashCode(String hashCode) {
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            editor.putString("offline-availability-db-hash-code-key", hashCode);
            editor.apply();
        }

        public String getOfflineDbHashCode() {
            String string = SosPreferences.getPrefs().getString("offline-availability-db-hash-code-key", "");
            Intrinsics.checkNotNull(string);
            return string;
        }

        public void setOfflineAvailable(boolean value) {
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            editor.putBoolean("offline-availability-key", value);
            editor.apply();
        }

        /**
         * The default is false, so offline availability stays off until setOfflineAvailable(true)
         * has been called.
         */
        public boolean isOfflineAvailable() {
            return SosPreferences.getPrefs().getBoolean("offline-availability-key", false);
        }

        /**
         * Callers ask for the offline availability under these names too; all read the one flag.
         */
        public boolean isOfflineModeEnabled() {
            return isOfflineAvailable();
        }

        public boolean isOfflineMode() {
            return isOfflineAvailable();
        }

        public boolean isOfflineEnabled() {
            return isOfflineAvailable();
        }

        public boolean isCaseCachingEnabled() {
            return isOfflineAvailable();
        }

        public boolean isEnabled() {
            return isOfflineAvailable();
        }

        /**
         * Stored as a long; the getter returns 0 when no sync has been recorded, and the unit is
         * whatever the caller passes.
         */
        public void setOfflineAvailabilityLastSync(long time) {
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            editor.putLong("offline-availability-time-last-sync-key", time);
            editor.apply();
        }

        public long getOfflineAvailabilityLastSync() {
            return SosPreferences.getPrefs().getLong("offline-availability-time-last-sync-key", 0L);
        }

        public void setDocAccepted(boolean value) {
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            editor.putBoolean("doc-was-accepted", value);
            editor.apply();
        }

        public boolean isDocAccepted() {
            return SosPreferences.getPrefs().getBoolean("doc-was-accepted", false);
        }

        public void setCompanySelectionStartedFromLogin(boolean value) {
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            editor.putBoolean("company-selection-started-from-login", value);
            editor.apply();
        }

        public boolean isCompanySelectionStartedFromLogin() {
            return SosPreferences.getPrefs().getBoolean("company-selection-started-from-login", false);
        }

        public void setOfflineCaseCreatedFirst(long value) {
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            editor.putLong("offline-case-created-first-key", value);
            editor.apply();
        }

        /**
         * Writes the same key as setOfflineCaseCreatedFirst, so a value set through either method
         * is read back by both getOfflineCaseCreatedFirst and getOfflineCaseCreatedFirstCopy.
         */
        public void setOfflineCaseCreatedFirstCopy(long value) {
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            editor.putLong("offline-case-created-first-key", value);
            editor.apply();
        }

        public long getOfflineCaseCreatedFirst() {
            return SosPreferences.getPrefs().getLong("offline-case-created-first-key", 0L);
        }

        public long getOfflineCaseCreatedFirstCopy() {
            return SosPreferences.getPrefs().getLong("offline-case-created-first-key", 0L);
        }

        /**
         * Uses a key separate from offline-case-created-first-key, so the two timestamps are
         * tracked independently; the getter defaults to 0.
         */
        public void setOfflineUnfinishedCaseCreatedFirst(long value) {
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            editor.putLong("offline-unfinished-case-created-first-key", value);
            editor.apply();
        }

        public long getOfflineUnfinishedCaseCreatedFirst() {
            return SosPreferences.getPrefs().getLong("offline-unfinished-case-created-first-key", 0L);
        }

        /**
         * Each permission and exchange flag from here on is a plain boolean under its own key and
         * reads false until written.
         */
        public void setGalleryPermissionRequested(boolean value) {
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            editor.putBoolean("gallery-permission-requested", value);
            editor.apply();
        }

        public boolean isGalleryPermissionRequested() {
            return SosPreferences.getPrefs().getBoolean("gallery-permission-requested", false);
        }

        public void setCameraPermissionDenied(boolean value) {
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            editor.putBoolean("camera-permission-denied", value);
            editor.apply();
        }

        public boolean isCameraPermissionDenied() {
            return SosPreferences.getPrefs().getBoolean("camera-permission-denied", false);
        }

        public void setCameraRationaleShown(boolean value) {
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            editor.putBoolean("camera-rationale-shown", value);
            editor.apply();
        }

        public boolean isCameraRationaleShown() {
            return SosPreferences.getPrefs().getBoolean("camera-rationale-shown", false);
        }

        public void setExchangePending(boolean value) {
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            editor.putBoolean("exchange-pending", value);
            editor.apply();
        }

        public boolean isExchangePending() {
            return SosPreferences.getPrefs().getBoolean("exchange-pending", false);
        }

        public void setPermissionAskedAgain(boolean askedAgain) {
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            editor.putBoolean("permission-asked-again", askedAgain);
            editor.apply();
        }

        public boolean isPermissionAskedAgain() {
            return SosPreferences.getPrefs().getBoolean("permission-asked-again", false);
        }

        /**
         * Unlike the other setters, this uses commit(), which writes synchronously on the calling
         * thread, and its success result is ignored; the key is PUSH_TOKEN_KEY via
         * getPushTokenKey.
         */
        public void setPushAccessToken(String pushAccessToken) {
            Intrinsics.checkNotNullParameter(pushAccessToken, "pushAccessToken");
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            Intrinsics.checkNotNullExpressionValue(editor,"edit(...)");
            editor.putString(SosPreferences.getPushTokenKey(), pushAccessToken);
            editor.commit();
        }

        public String getPushAccessToken() {
            String token = SosPreferences.getPrefs().getString(SosPreferences.getPushTokenKey(), "");
            // Guards against a null result so callers always receive a non-null string.
            if (token == null) {
                token = "";
            }
            return token;
        }

        public void clearLastRefresh() {
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            Intrinsics.checkNotNullExpressionValue(editor,"edit(...)");
            // Removing the key does not force a refresh: shouldRefresh then reads the current time
            // as the default and returns false until updateLastRefresh runs again.
            editor.remove(SosPreferences.getLastRefreshKey()).apply();
        }

        public void updateLastRefresh() {
            SharedPreferences.Editor editor = SosPreferences.getPrefs().edit();
            Intrinsics.checkNotNullExpressionValue(editor,"edit(...)");
            // Records the current wall-clock time in milliseconds; shouldRefresh measures the
            // one-day interval from this value.
            editor.putLong(SosPreferences.getLastRefreshKey(), System.currentTimeMillis()).apply();
        }

        /**
         * True once at least REFRESH_INTERVAL_MS has passed since the stored time. For example, a
         * stored 1,000,000,000 and a current 1,086,400,000 give 1,000,000,000 <= 1,000,000,000,
         * which is true, while one millisecond earlier gives false. A missing key defaults to the
         * time of the read, which is not at or below the current time minus one day, so the result
         * is false.
         */
        public boolean shouldRefresh() {
            return SosPreferences.getPrefs().getLong(SosPreferences.getLastRefreshKey(), System.currentTimeMillis())
                    <= System.currentTimeMillis() - SosPreferences.getRefreshIntervalMs();
        }


    }

    public static String getPushTokenKey() {
        return PUSH_TOKEN_KEY;
    }

    public static String getLastRefreshKey() {
        return LAST_REFRESH_KEY;
    }

    /**
     * Returned as an int; shouldRefresh subtracts it from a long timestamp, so it is widened to
     * long before the subtraction.
     */
    public static int getRefreshIntervalMs() {
        return REFRESH_INTERVAL_MS;
    }
}
