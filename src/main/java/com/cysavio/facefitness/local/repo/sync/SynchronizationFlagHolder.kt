package com.cysavio.facefitness.local.repo.sync

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.edit

import com.cysavio.facefitness.common.util.func.versionCode

/**
 * A class to check synchronization flag
 */
internal class SynchronizationFlagHolder(private val appContext: Context) {


    /**
     * Checks synchronization shared preferences to check whether DB is synced
     * To turn "false" from "true" we must increase app's version
     */
    fun isSynced(): Boolean {
        // A missing key reads as 0.
        val recentlySynced = getPrefs().getInt(KEY_LAST_SYNC_VERSION, 0)
        // Any change of version code, up or down, makes this false until markSynced runs again.
        return appContext.versionCode(1) == recentlySynced
    }

    /**
     * Writes synchronization flag to shared preferences
     * To turn "false" from "true" we must increase app's version
     */
    @SuppressLint("ApplySharedPref") // we need this commit to occur immediately
    fun markSynced() {
        val currentVersion = appContext.versionCode(1)

        // commit = true writes synchronously, so the flag is stored when markSynced returns.
        getPrefs().edit(commit = true) {
            // Drops the older flag key, so only the version key decides the sync state.
            remove(KEY_LEGACY)
            putInt(KEY_LAST_SYNC_VERSION, currentVersion)
        }
    }




    private fun getPrefs() = appContext.getSharedPreferences(SHAREDPREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        /**
         * Key of DB synchronization status
         */
        private const val KEY_LEGACY = "synced"

        /**
         * Name of this module's shared preference
         */
        private const val SHAREDPREFS_NAME = "Synchronization SharedPrefs"

        private const val KEY_LAST_SYNC_VERSION = "vers"
    }
}
