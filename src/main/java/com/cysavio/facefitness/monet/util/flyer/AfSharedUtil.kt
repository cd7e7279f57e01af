/*
 * Keeps attribution data in one private preferences file: the screen a purchase flow came from,
 * stored as an EventsFrom name, and free string extras under keys the caller chooses. The
 * direction is written with the enum's name and read back through valueOf, so renaming an enum
 * constant breaks values that are already stored.
 */
package com.cysavio.facefitness.monet.util.flyer

import android.content.Context

import com.cysavio.facefitness.monet.util.flyer.model.EventsFrom

/**
 *  Util to save and get current af direction.
 */
object AfSharedUtil {

    private const val SHARED_APPS_FLYER_CATEGORY = "af_category"

    private const val SHARED_AF_DIRECTION = "af_direction"
    /**
     * Public so callers can tell an unset extra from a saved one.
     */
    const val DEFAULT_VAL = "def_val"

    fun saveAfDirection(context: Context, afDirection: EventsFrom) {
        val sharedPreferences =
            context.getSharedPreferences(SHARED_APPS_FLYER_CATEGORY, Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            putString(SHARED_AF_DIRECTION, afDirection.toString())
            apply()
        }
    }

    fun getCurrentAfDirection(context: Context): EventsFrom {
        val sharedPreferences =
            context.getSharedPreferences(SHARED_APPS_FLYER_CATEGORY, Context.MODE_PRIVATE)
        val stringDirection = sharedPreferences.getString(SHARED_AF_DIRECTION, null)
        return convertStringDirectionToEnum(stringDirection)
    }

    fun getStringExtra(context: Context, key: String): String {
        val sharedPreferences =
            context.getSharedPreferences(SHARED_APPS_FLYER_CATEGORY, Context.MODE_PRIVATE)
        return sharedPreferences.getString(key, DEFAULT_VAL) ?: DEFAULT_VAL
    }

    fun saveStringExtra(context: Context, key: String, value: String) {
        context.getSharedPreferences(SHARED_APPS_FLYER_CATEGORY, Context.MODE_PRIVATE).edit()
            .putString(key, value)
            .apply()
    }

    /**
     * Null means nothing was saved and maps to UNKNOWN. A stored string that matches no constant
     * makes valueOf throw IllegalArgumentException.
     */
    private fun convertStringDirectionToEnum(direction: String?): EventsFrom {
        return if (direction == null)
            EventsFrom.UNKNOWN
        else
            EventsFrom.valueOf(direction)
    }
}
