/*
 * Stores one boolean trial flag in a private preferences file. Reads return false until a value is
 * saved, and apply writes to disk asynchronously.
 */
package com.cysavio.facefitness.monet.util

import android.content.Context

/**
 *  Util to save and get trial status.
 */
object TrialStatusSharedUtil {

    private const val SHARED_TRIAL_STATUS_CATEGORY = "trial_status_category"
    private const val SHARED_TRIAL_STATUS_VALUE = "trial_status_val"


    fun getTrialStatus(context: Context): Boolean {
        return context.getSharedPreferences(SHARED_TRIAL_STATUS_CATEGORY, Context.MODE_PRIVATE)
            .getBoolean(SHARED_TRIAL_STATUS_VALUE, false)
    }

    /**
     * The in-memory value changes at once, so a getTrialStatus call right after this one sees it.
     */
    fun saveTrialStatus(context: Context, value: Boolean) {
        context.getSharedPreferences(SHARED_TRIAL_STATUS_CATEGORY, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(SHARED_TRIAL_STATUS_VALUE, value)
            .apply()
    }

}
