/*
 * Stores four notification flags in a private SharedPreferences file. The preferences are fetched
 * again on each access, keys never written read as false, and every setter commits synchronously,
 * so the value is saved before the setter returns.
 */
package com.cysavio.facefitness.notify.repo.notify

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class NotificationsRepositoryStorage(
    private val appContext: Context
) {
    private val preferences: SharedPreferences
        get() = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    var isPlanSuggested: Boolean
        get() = preferences.getBoolean(KEY_PLAN_SCHEDULE_SUGGESTED, false)
        set(value) = preferences.edit(commit = true) {
            putBoolean(KEY_PLAN_SCHEDULE_SUGGESTED, value)
        }

    var canChangePlan: Boolean
        get() = preferences.getBoolean(KEY_PLAN_SCHEDULE_CONFIGURABLE, false)
        set(value) = preferences.edit(commit = true) {
            putBoolean(KEY_PLAN_SCHEDULE_CONFIGURABLE, value)
        }

    var isShowingAbsence: Boolean
        get() = preferences.getBoolean(KEY_SHOWING_ABSENCE, false)
        set(value) = preferences.edit(commit = true) {
            putBoolean(KEY_SHOWING_ABSENCE, value)
        }

    var wasGiftShown: Boolean
        get() = preferences.getBoolean(KEY_WAS_GIFT_SHOWN, false)
        set(value) = preferences.edit(commit = true) {
            putBoolean(KEY_WAS_GIFT_SHOWN, value)
        }

    companion object {
        private const val PREFS_NAME = "Notify"

        /**
         * These strings are the stored key names; changing one makes previously saved values read
         * as false.
         */
        private const val KEY_SHOWING_ABSENCE = "absence"
        private const val KEY_PLAN_SCHEDULE_SUGGESTED = "planTried"
        private const val KEY_PLAN_SCHEDULE_CONFIGURABLE = "setPlan"
        private const val KEY_WAS_GIFT_SHOWN = "giftShown"
    }
}
