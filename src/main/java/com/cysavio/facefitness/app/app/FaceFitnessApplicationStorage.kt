/*
 * Keeps one flag, whether the gift was reached, in the private "application" SharedPreferences
 * file. Reads give false until the flag is first written.
 */
package com.cysavio.facefitness.app.app

import android.content.Context
import android.content.SharedPreferences

class FaceFitnessApplicationStorage(
    private val appContext: Context,
) {

    companion object {
        private const val STORAGE_NAME = "application"
        private const val KEY_GIFT_REACHED = "giftReached"
    }

    /**
     * The preferences are looked up again on each access instead of being held in a field.
     */
    private val prefs: SharedPreferences
        get() = appContext.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

    var wasGiftReached: Boolean
        get() = prefs.getBoolean(KEY_GIFT_REACHED, false)
        set(value) {
            prefs.edit().also { editor ->
                editor.putBoolean(KEY_GIFT_REACHED, value)
                // apply makes the new value visible to the next read at once and writes it to disk
                // in the background.
                editor.apply()
            }
        }
}
