/*
 * Stores and reads one string flag in a private SharedPreferences file, recording whether the
 * close button has been closed; callers compare the result with the public closed value.
 */
package com.cysavio.facefitness.monet.ui.sub.milk.util

import android.content.Context

object MilkSharedPrefsUtil {

    private const val SHARED_MILK_WOMAN_CLOSE_BUTTON_STATUS = "shared_milk_woman_close_button_status"
    private const val SHARED_MILK_WOMAN_CLOSE_BUTTON_FLAG_KEY = "shared_milk_woman_close_button_flag_key"

    const val SHARED_MILK_WOMAN_CLOSE_BUTTON_FLAG_CLOSED_VALUE = "closed"
    private val DEFAULT_VAL = "opened"

    /**
     * Returns "opened" until setCloseButtonFlag has run; the "def_val" fallback applies only if
     * getString yields null.
     */
    fun getCloseButtonFlag(context: Context): String {
        val sharedPrefs = context.getSharedPreferences(SHARED_MILK_WOMAN_CLOSE_BUTTON_STATUS, Context.MODE_PRIVATE)

        val closeButtonFlagStatus =
            sharedPrefs.getString(
                SHARED_MILK_WOMAN_CLOSE_BUTTON_FLAG_KEY,
                DEFAULT_VAL
            ) ?: "def_val"

        return closeButtonFlagStatus
    }

    /**
     * apply writes to disk later but updates the in-memory preferences at once, so a following
     * read already sees "closed".
     */
    fun setCloseButtonFlag(context: Context) {
        context
            .getSharedPreferences(SHARED_MILK_WOMAN_CLOSE_BUTTON_STATUS, Context.MODE_PRIVATE)
            .edit()
            .putString(SHARED_MILK_WOMAN_CLOSE_BUTTON_FLAG_KEY, SHARED_MILK_WOMAN_CLOSE_BUTTON_FLAG_CLOSED_VALUE)
            .apply()
    }
}
