/*
 * Declares nullable string lookups for three advertisement placements: exercises give-up, exercise
 * detail and premium day.
 */
package com.cysavio.facefitness.domain.ads

interface AdvertisementIdsHolder {

    fun getExercisesGiveUp(): String?

    fun getExerciseDetail(): String?

    fun getPremiumDay(): String?
}
