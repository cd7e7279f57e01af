/*
 * Per-category statistics row: progress value, completed exercise count and exercise category.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.model

import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory

data class RecyclerStatisticModel(
    val progress: Int,
    val exercisesCompleted: Int,
    val exerciseCategory: ExerciseCategory
)
