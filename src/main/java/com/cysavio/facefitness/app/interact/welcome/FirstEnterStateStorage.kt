/*
 * Persists the welcome flow's state index in a private SharedPreferences file, reopening the
 * preferences on every access. Writes use commit, so they finish before save or clearLegacyStorage
 * returns, and restore falls back to the HELLO_LOGO ordinal when nothing is saved.
 */
package com.cysavio.facefitness.app.interact.welcome

import android.content.Context
import android.content.SharedPreferences

import com.cysavio.facefitness.app.interact.welcome.model.FirstEnterState

class FirstEnterStateStorage(
    private val appContext: Context,
) {

    companion object {
        private const val STORAGE_NAME = "welcome"
        private const val KEY_STATE_INDEX = "state"

        /**
         * Only ever removed, never written here.
         */
        private const val KEY_LEGACY_TRIAL_SUGGESTED = "sugTrial"
    }

    private val prefs: SharedPreferences
        get() = appContext.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

    fun clearLegacyStorage() {
        prefs.edit().also { editor ->
            editor.remove(KEY_LEGACY_TRIAL_SUGGESTED)
            editor.commit()
        }
    }

    fun save(stateIndex: Int) {
        prefs.edit().also { editor ->
            editor.putInt(KEY_STATE_INDEX, stateIndex)
            editor.commit()
        }
    }

    fun restore(): Int {
        return prefs.getInt(KEY_STATE_INDEX, FirstEnterState.HELLO_LOGO.ordinal)
    }
}
