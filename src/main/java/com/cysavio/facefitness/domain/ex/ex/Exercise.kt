/*
 * Extends the lightweight exercise with categories, face point entries and a byte srcID.
 */
package com.cysavio.facefitness.domain.ex.ex

import com.cysavio.facefitness.domain.ex.point.FacePointEntry

abstract class Exercise : LightweightExercise() {
    abstract val categories: List<ExerciseCategory>
    abstract val points: List<FacePointEntry>

    abstract val srcID: Byte
}
