/*
 * Maps exercise categories to face illustration drawables, either for one category or for a list
 * that collapses to a single image.
 */
package com.cysavio.facefitness.app.ui.welcome.step_categories.option

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory

private val CATEGORY_TO_IMAGE_MAP = hashMapOf(
    ExerciseCategory.FOREHEAD to R.drawable.female_forehead,
    ExerciseCategory.EYES to R.drawable.female_eyes,
    ExerciseCategory.NOSE to R.drawable.female_nose,
    ExerciseCategory.CHEEKS to R.drawable.female_cheeks,
    ExerciseCategory.LIPS to R.drawable.female_lips,
    ExerciseCategory.CHIN to R.drawable.female_chin,
    ExerciseCategory.NECK to R.drawable.female_neck
)

/**
 * Throws NullPointerException for a category that is absent from the map.
 */
fun getExerciseCategoryImageResource(category: ExerciseCategory): Int =
    CATEGORY_TO_IMAGE_MAP[category]!!

/**
 * An empty list gives 0. A list with one distinct category gives that category's image, e.g.
 * [EYES, EYES] gives female_eyes. A second distinct category, as in [EYES, NOSE], returns
 * female_face at once.
 */
fun getExerciseCategoriesImageResource(categories: List<ExerciseCategory>): Int {
    var entry: ExerciseCategory? = null

    for (category in categories) {
        if (entry == null) entry = category
        else if (category != entry) return R.drawable.female_face
    }

    return if (entry != null) CATEGORY_TO_IMAGE_MAP[entry] ?: 0 else 0
}
