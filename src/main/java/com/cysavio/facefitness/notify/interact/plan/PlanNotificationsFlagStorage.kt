/*
 * Persists a single boolean, whether a plan was suggested, in a private preferences file. Reading
 * it before any write returns false.
 */
package com.cysavio.facefitness.notify.interact.plan

import android.content.Context

import androidx.core.content.edit

class PlanNotificationsFlagStorage(
    private val appContext: Context
) {
    companion object {
        private const val PREFS_NAME = "PlanNotif"
        private const val KEY_PLAN_SUGGESTED = "suggest"
    }

    /**
     * Fetched from the context on each access.
     */
    private val preferences
        get() = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var wasPlanSuggested: Boolean
        get() {
            return preferences.getBoolean(KEY_PLAN_SUGGESTED, false)
        }
        set(value) {
            // With commit = true, the write is synchronous, so the value is stored when the setter
            // returns.
            preferences.edit(commit = true) {
                putBoolean(KEY_PLAN_SUGGESTED, value)
            }
        }
}
