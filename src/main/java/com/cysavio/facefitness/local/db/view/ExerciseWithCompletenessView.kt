package com.cysavio.facefitness.local.db.view

import com.cysavio.facefitness.local.db.entity.ExerciseEntity

/**
 * Exercise with some progress state info
 */
class ExerciseWithCompletenessView(

    val exercise: ExerciseEntity,

    val isCompleted: Boolean

)
