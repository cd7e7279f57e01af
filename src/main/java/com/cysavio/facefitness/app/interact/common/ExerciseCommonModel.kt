/*
 * Holds the display data shared by exercise screens: position, title, description, intro drawables
 * and a ready-made repeats-or-time label.
 */
package com.cysavio.facefitness.app.interact.common

import android.content.Context

import com.cysavio.facefitness.app.R

open class ExerciseCommonModel(
        val number: Short,
        val totalNumber: Short,
        val title: String,
        val description: String,
        val introLayerDrawableIds: List<Int>,
        val repeatsOrTimeString: String
) {
    companion object {
        /**
         * Builds a localized plural label. A non-null time gives only the seconds string.
         * Otherwise it joins approaches and repetitions with " - ". For example, time null,
         * approaches 3 and repeats 10 gives the approach plural for 3, then " - ", then the
         * repetition plural for 10. Each count is both the plural quantity and the format
         * argument.
         */
        fun timeOrRepeatsString(
                appContext: Context,
                time: Short?,
                repeats: Short,
                approaches: Short
        ): String {
            val res = appContext.resources
            return if (time != null) {
                res.getQuantityString(R.plurals.qf_second, time.toInt(), time)
            } else {
                res.getQuantityString(R.plurals.qf_approach, approaches.toInt(), approaches) +
                        " - " +
                        res.getQuantityString(R.plurals.qf_repetition, repeats.toInt(), repeats)
            }
        }
    }
}
