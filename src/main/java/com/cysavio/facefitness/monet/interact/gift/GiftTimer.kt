/*
 * Counts down the gift offer's remaining milliseconds and stores the count in the "gift"
 * SharedPreferences. A negative in-memory value means nothing has been loaded yet. restoreState
 * loads the stored values once and then advances the count by the wall-clock time that has passed.
 * INFINITE_TIME marks a countdown that has never started, and startOrResume replaces it with the
 * initial span. persistState writes both values back synchronously.
 */
package com.cysavio.facefitness.monet.interact.gift

import android.content.Context
import android.content.SharedPreferences
import kotlin.math.max

private const val KEY_REMAIN_TIME = "remain"
private const val KEY_UPDATE_TIME = "update"
private const val PREFS_NAME = "gift"

/**
 * Invariant: timer has been restored for all api calls except [restoreState]
 */
class GiftTimer(
    private val appContext: Context
) {

    companion object {
        const val INFINITE_TIME = Long.MAX_VALUE
        /**
         * Seven minutes in milliseconds.
         */
        private const val INITIAL_TIME = 7 * 60 * 1000L
    }

    /**
     * -1 is the unloaded marker that assertRestored checks through mRemainTime.
     */
    private var mUpdateTime = -1L
    private var mRemainTime = -1L

    val remainTime: Long
            get() {
                assertRestored()
                return mRemainTime
            }

    fun startOrResume(): Boolean {
        assertRestored()
        if (mRemainTime != INFINITE_TIME) {
            return false
        }
        mRemainTime = INITIAL_TIME
        mUpdateTime = System.currentTimeMillis()
        return true
    }

    /**
     * For example, remain 420000 last updated 1000 ms ago becomes 419000, and the result never
     * goes below 0. If the clock went backwards, only the reference time is reset and no time is
     * added.
     */
    fun updateRemainTime() {
        assertRestored()
        if (mRemainTime == INFINITE_TIME) return
        val now = System.currentTimeMillis()
        if (now < mUpdateTime) {
            mUpdateTime = now
        } else {
            val delta = now - mUpdateTime
            mRemainTime = max(mRemainTime - delta, 0L)
            mUpdateTime = now
        }
    }

    fun completeNow() {
        mRemainTime = 0L
        mUpdateTime = System.currentTimeMillis()
    }

    fun restoreState() {
        if (mRemainTime < 0L) {
            val prefs = getPrefs()
            // A missing key gives INFINITE_TIME, so a fresh install counts as never started.
            mRemainTime = prefs.getLong(KEY_REMAIN_TIME, INFINITE_TIME)
            mUpdateTime = prefs.getLong(KEY_UPDATE_TIME, -1L)
        }
        updateRemainTime()
    }

    fun persistState() {
        assertRestored()
        val editor = getPrefs().edit()
        editor.putLong(KEY_REMAIN_TIME, mRemainTime)
        editor.putLong(KEY_UPDATE_TIME, mUpdateTime)
        // commit blocks until the data is written, which is why the interactor calls this on the
        // io scheduler.
        editor.commit()
    }

    private fun getPrefs(): SharedPreferences {
        // Mode 0 is Context.MODE_PRIVATE.
        return appContext.getSharedPreferences(PREFS_NAME, 0)
    }

    private fun assertRestored() {
        if (mRemainTime < 0) {
            throw IllegalStateException("Storage must have been restored")
        }
    }
}
