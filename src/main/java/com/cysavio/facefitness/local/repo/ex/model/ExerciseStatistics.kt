/*
 * Counts per category, with a maximum and a total.
 */
package com.cysavio.facefitness.local.repo.ex.model

import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory

class ExerciseStatistics(private val map: HashMap<ExerciseCategory, Int>) {

    /**
     * An empty map gives 0, and any negative maximum is also raised to 0. Both values are fixed at
     * construction.
     */
    val maxCount = (map.values.maxOrNull() ?: 0).coerceAtLeast(0)
    val totalCount = map.values.sum()

    fun countOf(category: ExerciseCategory): Int = map[category] ?: 0
}
