/*
 * Persists the exercise video's x and y position in a private preferences file, returning it only
 * when both values exist.
 */
package com.cysavio.facefitness.app.ui.ex

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point

class ExerciseCommonStorage(private val appContext: Context) {
    private val prefs: SharedPreferences
        get() = appContext.getSharedPreferences("ExerciseCommon", Context.MODE_PRIVATE)

    /**
     * One instance is reused, so each call overwrites the point returned earlier.
     */
    private val cachedPoint = Point()

    fun getVideoLocation(): Point? {
        val p = prefs
        return if (p.contains(KEY_VIDEO_X) && p.contains(KEY_VIDEO_Y)) {
            cachedPoint.x = p.getInt(KEY_VIDEO_X, 0)
            cachedPoint.y = p.getInt(KEY_VIDEO_Y, 0)
            cachedPoint
        } else
            null
    }

    /**
     * Both keys go in one edit, and commit writes them synchronously before returning.
     */
    fun saveVideoLocation(x: Int, y: Int) { prefs
        .edit()
        .putInt(KEY_VIDEO_X, x)
        .putInt(KEY_VIDEO_Y, y)
        .commit()
    }

    companion object {
        private const val KEY_VIDEO_X = "vidX"
        private const val KEY_VIDEO_Y = "vidY"
    }
}
