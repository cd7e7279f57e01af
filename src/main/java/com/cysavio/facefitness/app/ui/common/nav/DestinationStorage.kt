/*
 * Saves whether the app should reopen on an exercises screen, along with that screen's program and
 * day, in a private SharedPreferences file. saveDestination writes a flag and, for an exercises
 * screen, its four fields. getDestination rebuilds an ExercisesScreen only when the flag is set
 * and all four keys exist; otherwise it returns the caller's default.
 */
package com.cysavio.facefitness.app.ui.common.nav

import android.content.Context
import com.cysavio.facefitness.local.repo.nav.Destination

class DestinationStorage(private val appContext: Context) {

    fun getDestination(default: Destination): Destination {
        val prefs = getPreferences()
        // A missing flag counts as false, so nothing saved yet means the default.
        if (!prefs.getBoolean(KEY_DEST_IS_EXERCISES, false))
            return default
        else if (prefs.contains(KEY_PROGRAM_ID)
                && prefs.contains(KEY_PROGRAM_REMOTE_ID)
                && prefs.contains(KEY_DAY_NUMBER)
                && prefs.contains(KEY_LAST_DAY))
            // The getter fallbacks are never reached, because each key was checked to exist above.
            return Destination.ExercisesScreen(
                programId = getPreferences().getInt(KEY_PROGRAM_ID, 0),
                programRemoteId = getPreferences().getString(KEY_PROGRAM_REMOTE_ID, "") ?: "",
                dayNumber = getPreferences().getInt(KEY_DAY_NUMBER, 0).toShort(),
                isLastDay = getPreferences().getBoolean(KEY_LAST_DAY, false)
            )

        else
            return default
    }

    fun saveDestination(dest: Destination) {
        val isExercises = dest is Destination.ExercisesScreen
        getPreferences().edit().apply {
            putBoolean(KEY_DEST_IS_EXERCISES, isExercises)
            if (isExercises) {
                dest as Destination.ExercisesScreen
                putInt(KEY_PROGRAM_ID, dest.programId)
                putString(KEY_PROGRAM_REMOTE_ID, dest.programRemoteId)
                // The Short day number is stored as an Int and narrowed back with toShort on read.
                putInt(KEY_DAY_NUMBER, dest.dayNumber.toInt())
                putBoolean(KEY_LAST_DAY, dest.isLastDay)
            }
            else {
                remove(KEY_PROGRAM_ID)
                remove(KEY_DAY_NUMBER)
                remove(KEY_LAST_DAY)
            }
            // commit writes synchronously, so the data is saved before this method returns.
            commit()
        }
    }

    private fun getPreferences() = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)


    companion object {
        private const val LOGTAG = "Face-Nav"

        private const val PREFS_NAME = "WelcomePresenters"

        private const val KEY_DEST_IS_EXERCISES = "isDestExercises"
        private const val KEY_PROGRAM_ID = "prog"
        private const val KEY_PROGRAM_REMOTE_ID = "pri"
        private const val KEY_DAY_NUMBER = "day"
        private const val KEY_LAST_DAY = "last"
    }
}
