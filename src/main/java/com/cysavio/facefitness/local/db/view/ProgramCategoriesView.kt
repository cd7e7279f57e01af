/*
 * Holds seven per-category counts and answers lookups for them by ExerciseCategory.
 */
package com.cysavio.facefitness.local.db.view

import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory

/**
 * All program categories gathered together
 */
class ProgramCategoriesView(

    private val countCategory0: Int,

    private val countCategory1: Int,

    private val countCategory2: Int,

    private val countCategory3: Int,

    private val countCategory4: Int,

    private val countCategory5: Int,

    private val countCategory6: Int

) {

    /**
     * Pairs each count with the enum constant at the same ordinal, so countCategory0 belongs to
     * the first declared constant. It requires at least seven constants.
     */
    private val countMap = hashMapOf(
        ExerciseCategory.values()[0] to countCategory0,
        ExerciseCategory.values()[1] to countCategory1,
        ExerciseCategory.values()[2] to countCategory2,
        ExerciseCategory.values()[3] to countCategory3,
        ExerciseCategory.values()[4] to countCategory4,
        ExerciseCategory.values()[5] to countCategory5,
        ExerciseCategory.values()[6] to countCategory6
    )

    fun count(category: ExerciseCategory): Int {
        // Throws for any constant past the seventh, since only those seven keys are stored.
        return countMap[category]!!
    }
}
