/*
 * Adapts an ExerciseEntity plus its intro layers to LightweightExercise. The scalar properties
 * read through to the entity on every access, while the layer filenames are mapped only once.
 */
package com.cysavio.facefitness.local.db.view

import com.cysavio.facefitness.domain.ex.ex.LightweightExercise
import com.cysavio.facefitness.local.db.entity.ExerciseEntity
import com.cysavio.facefitness.local.db.entity.IntroLayerEntryEntity

/**
 * Exercise intro exercise view. Includes required information about intro layers for each exercise.
 */
class ExerciseWithIntroLayersView(

    val exercise: ExerciseEntity,

    val layers: List<IntroLayerEntryEntity>

) : LightweightExercise() {

    /**
     * The exposed id is the entity's remoteID, not its local key.
     */
    override val id: String
        get() = exercise.remoteID

    override val titleResId: String
        get() = exercise.titleResId

    override val descriptionResId: String
        get() = exercise.descriptionResId

    override val repeats: Short
        get() = exercise.repeats

    override val approaches: Short
        get() = exercise.approaches

    override val approachTime: Short?
        get() = exercise.approachTime

    override val videoFilename: String
        get() = exercise.videoFilename

    /**
     * Mapped lazily on first read, keeping the order of layers.
     */
    override val imageLayerFilenames: List<String> by lazy { layers.map { it.layerFilename } }

}
