/*
 * Builds the seven category options for the welcome step, resolving each label from string
 * resources through the application context.
 */
package com.cysavio.facefitness.app.ui.welcome.step_categories.option

import android.content.Context
import androidx.annotation.StringRes
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory

class PreferredExerciseCategoryOptionsFactory(
    private val appContext: Context
) {

    /**
     * Creates a new list on each call, in a fixed order, with labels read from the context's
     * resources at that moment.
     */
    fun obtain(): List<PreferredExerciseCategoryOption> =
        listOf(
            create(R.string.part_eyes, ExerciseCategory.EYES),
            create(R.string.part_forehead, ExerciseCategory.FOREHEAD),
            create(R.string.part_nose, ExerciseCategory.NOSE),
            create(R.string.part_neck, ExerciseCategory.NECK),
            create(R.string.part_cheeks, ExerciseCategory.CHEEKS),
            create(R.string.part_chin, ExerciseCategory.CHIN),
            create(R.string.part_lips, ExerciseCategory.LIPS)
        )

    private fun create(
        @StringRes labelRes: Int,
        category: ExerciseCategory
    ): PreferredExerciseCategoryOption {
        // getString throws Resources.NotFoundException if labelRes does not resolve.
        val label = appContext.getString(labelRes)

        return PreferredExerciseCategoryOption(category, label)
    }
}
