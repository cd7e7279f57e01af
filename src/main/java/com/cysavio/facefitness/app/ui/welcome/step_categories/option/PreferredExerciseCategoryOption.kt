/*
 * Pairs an exercise category with its already resolved display label.
 */
package com.cysavio.facefitness.app.ui.welcome.step_categories.option

import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory

class PreferredExerciseCategoryOption(
    val category: ExerciseCategory,
    val label: String
)
