/*
 * Carries an exercise's scalar fields together with its intro layers, categories and face points,
 * and exposes the scalar fields through the LightweightExercise overrides.
 */
package com.cysavio.facefitness.local.db.view

import com.cysavio.facefitness.domain.ex.ex.LightweightExercise
import com.cysavio.facefitness.local.db.entity.ExerciseCategoryEntryEntity
import com.cysavio.facefitness.local.db.entity.FacePointEntryEntity
import com.cysavio.facefitness.local.db.entity.IntroLayerEntryEntity

/**
 * Full information about exercise
 */
class ExerciseFullView(

    val localID: Int,

    override val id: String,

    override val titleResId: String,

    override val descriptionResId: String,

    override val videoFilename: String,

    override val repeats: Short,

    override val approaches: Short,

    override val approachTime: Short?,

    val layers: List<IntroLayerEntryEntity>,

    val categories: List<ExerciseCategoryEntryEntity>,

    val points: List<FacePointEntryEntity>

) : LightweightExercise() {

    /**
     * Built from layers on first access and kept in their order. Later reads return the same list.
     */
    override val imageLayerFilenames by lazy { layers.map { it.layerFilename } }

}
