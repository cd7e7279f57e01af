/*
 * Abstract exercise data: resource and media names, approach and repeat counts, and an
 * approachTime that ExerciseState treats as untimed when null.
 */
package com.cysavio.facefitness.domain.ex.ex

abstract class LightweightExercise {
    abstract val id: String
    abstract val titleResId: String
    abstract val descriptionResId: String
    abstract val videoFilename: String
    abstract val imageLayerFilenames: List<String>
    abstract val approaches: Short
    abstract val repeats: Short
    abstract val approachTime: Short?
}
