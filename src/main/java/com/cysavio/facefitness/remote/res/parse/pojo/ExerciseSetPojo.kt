/*
 * Expands one exercise set, which lists its exercises once along with the days it applies to, into
 * one ProgramDay per day number.
 */
package com.cysavio.facefitness.remote.res.parse.pojo

import com.google.gson.annotations.SerializedName
import com.cysavio.facefitness.domain.day.ProgramDay

internal class ExerciseSetPojo(

        @SerializedName("exercise_ids")
        val exerciseIds: List<String>,

        @SerializedName("approach_multiplier")
        val approachMultiplier: Float,

        @SerializedName("set_days")
        val dayNumbers: ShortArray

) {

    /**
     * Appends to dest in set_days order without clearing it. Every created day shares the same
     * exerciseIds list, and an empty day array adds nothing.
     */
    fun flushDays(dest: MutableList<ProgramDay>) {

        dayNumbers.forEach { dayNumber ->
            dest += ExtractedDay(
                    dayNumber = dayNumber,
                    exerciseIds = exerciseIds,
                    approachMultiplier = approachMultiplier)
        }
    }

    private class ExtractedDay(

            override val dayNumber: Short,

            override val exerciseIds: List<String>,

            override val approachMultiplier: Float

    ) : ProgramDay()
}
