/*
 * Keeps app settings in a private SharedPreferences store, fetched from the application object
 * when the companion is first loaded. The settings are a checksum, the last refresh time, a
 * troubleshoot sync flag and a push token. Checksum, flag and token writes use commit, which
 * writes at once; refresh-time writes use apply, which writes in the background.
 */
package com.galnomex.sos.data.source.local

import android.content.Context
import android.content.SharedPreferences

import com.galnomex.sos.application.SosApplication

class SharedPrefHelper(val context: Context) {
    companion object {
        private val PREFS_NAME = "sosfronius"
        private val KEY_CHECKSUM = "checksum-key"
        private val KEY_LAST_REFRESH = "lastRefresh-key"
        /**
         * Twenty-four hours in milliseconds: 24*60*60*1000 = 86,400,000.
         */
        private val REFRESH_NECESSARY_TIME = 24 * 60 * 60 * 1000
        private val KEY_SYNC_TROUBLESHOOT = "sync-troubleshoot-key"
        private val KEY_PUSH_TOKEN = "push-token-key"

        val sharedPref: SharedPreferences = SosApplication.get().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        fun getChecksum(): String {
            // Returns "empty" when no checksum has been stored.
            return sharedPref.getString(KEY_CHECKSUM, "empty") ?: "empty"
        }

        fun setChecksum(checksum: String) {
            with (sharedPref.edit()) {
                putString(KEY_CHECKSUM, checksum)
                commit()
            }
        }

        fun userNeedsRefresh(): Boolean {
            val lastRefresh = sharedPref.getLong(KEY_LAST_REFRESH, System.currentTimeMillis()) //return current ms when KEY is not there, to prevent refresh call
            val currentTime = System.currentTimeMillis()
            // A refresh saved 25 hours ago lies before now minus 24 hours, so this returns true;
            // with no saved time the default is about now, so it returns false.
            return lastRefresh <= currentTime-REFRESH_NECESSARY_TIME
        }

        fun saveLastRefresh() {
            with(sharedPref.edit()) {
                putLong(KEY_LAST_REFRESH, System.currentTimeMillis()).apply()
            }
        }

        fun logout() {
            with(sharedPref.edit()) {
                // With the timestamp removed, userNeedsRefresh returns false until saveLastRefresh
                // runs again.
                remove(KEY_LAST_REFRESH).apply()
            }
        }

        fun getSyncTroubleshoot(): Boolean {
            // Returns true when the flag has never been set.
            return sharedPref.getBoolean(KEY_SYNC_TROUBLESHOOT, true)
        }

        fun setSyncTroubleshoot(appStart: Boolean) {
            with(sharedPref.edit()){
                putBoolean(KEY_SYNC_TROUBLESHOOT, appStart)
                commit()
            }
        }

        fun getPushToken(): String {
            return sharedPref.getString(KEY_PUSH_TOKEN, "") ?: ""
        }

        fun setPushToken(pushAccessToken: String) {
            with (sharedPref.edit()) {
                putString(KEY_PUSH_TOKEN, pushAccessToken)
                commit()
            }
        }
    }
}
