/*
 * Holds the parsed exercises list and passes the caller's source ID down to every exercise in it.
 */
package com.cysavio.facefitness.remote.res.parse.pojo

import com.google.gson.annotations.SerializedName

internal class ExercisesRootPojo(

        @SerializedName("version")
        val version: Int,

        @SerializedName("exercises")
        val exercises: List<ExercisePojo>

) {

    fun submitSourceID(srcID: Byte) {

        exercises.forEach { exercise ->

            exercise.submitSourceID(srcID)
        }
    }
}
