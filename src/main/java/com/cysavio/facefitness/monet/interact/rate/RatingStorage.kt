/*
 * Persists, in the private "rate" SharedPreferences, how many more times a rating may be asked for
 * and when it was last rejected. restore must run first because it loads the remaining count,
 * which defaults to 3. Until then the getters and saveRejected throw IllegalStateException.
 */
package com.cysavio.facefitness.monet.interact.rate

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class RatingStorage(
    private val appContext: Context
) {

    companion object {
        private const val INITIAL_REMAIN_COUNT: Int = 3
        private const val PREFS_NAME: String = "rate"
        private const val KEY_REMAIN_COUNT: String = "count"
        private const val KEY_LAST_DATE: String = "date"
    }


    private var date: Long = 0
    /**
     * -1 marks "not restored"; the values this class writes are never negative.
     */
    private var count: Int = -1

    fun restore() {
        val prefs = getPreferences()
        count = prefs.getInt(KEY_REMAIN_COUNT, INITIAL_REMAIN_COUNT)

        // The date is read only while prompts remain; at 0 it keeps its previous in-memory value.
        if (count > 0) {
            date = prefs.getLong(KEY_LAST_DATE, 0)
        }
    }

    fun saveRated() {
        getPreferences().edit(commit = true) {
            putInt(KEY_REMAIN_COUNT, 0)
        }
    }

    fun getRemainCount(): Int {
        assertRestored()
        return count
    }

    fun saveRejected() {
        assertRestored()
        // Example: a stored 3 becomes 2 with a new timestamp, and 2 becomes 1. At 1, saveRated
        // writes 0, and at 0 nothing is written.
        when {
            count == 1 -> saveRated()
            count > 1 -> saveRemainCount(count - 1)
        }
    }

    fun getLastRejectDate(): Long {
        assertRestored()
        return date
    }

    private fun getPreferences(): SharedPreferences =
        appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun assertRestored() {
        if (count < 0) {
            throw IllegalStateException("Storage hasn't been restored")
        }
    }

    private fun saveRemainCount(remain: Int) {
        count = remain
        val now = System.currentTimeMillis()

        getPreferences().edit(commit = true) {
            putLong(KEY_LAST_DATE, now)
            putInt(KEY_REMAIN_COUNT, remain)
        }
    }
}
