/*
 * Keeps the absence tracker's last activity time in private shared preferences, reading and
 * writing on every access rather than caching it.
 */
package com.cysavio.facefitness.notify.broadcast.absence

import android.content.Context

internal class AbsenceNotificationStorage(private val appContext: Context) {

    companion object {
        private const val PREFS_NAME = "AbsenceNotif"
        private const val KEY_LAST_ACTIVITY_TIME = "active"
    }

    /**
     * With nothing stored, this reads as the current time.
     */
    var lastActivityTime: Long
        get() = preferences.getLong(KEY_LAST_ACTIVITY_TIME, System.currentTimeMillis())
        set(value) {
            preferences.edit().also {
                it.putLong(KEY_LAST_ACTIVITY_TIME, value)
                // commit() writes synchronously, so the value is on disk before the caller goes
                // on.
                it.commit()
            }
        }

    private val preferences get() = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
