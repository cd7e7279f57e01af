package com.cysavio.facefitness.local.db.view

import com.cysavio.facefitness.local.db.entity.ExerciseCategoryEntryEntity
import com.cysavio.facefitness.local.db.entity.ExerciseEntity

/**
 * Exercise with some progress state info
 */
class ExerciseWithCategoriesView(

    val ex: ExerciseEntity,

    val completed: Boolean,

    val categories: List<ExerciseCategoryEntryEntity>

)
