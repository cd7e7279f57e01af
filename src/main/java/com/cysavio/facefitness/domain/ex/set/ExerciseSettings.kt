/*
 * Immutable pair of voice and showDetail flags for an exercise.
 */
package com.cysavio.facefitness.domain.ex.set

class ExerciseSettings(
    val voice: Boolean,
    val showDetail: Boolean
)
