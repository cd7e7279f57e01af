/*
 * Immutable completion record whose date has been reduced to a calendar day.
 */
package com.cysavio.facefitness.local.repo.ex.model

import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import org.threeten.bp.LocalDate

data class ExerciseCompletionModel(
    val id: Int,
    val category: ExerciseCategory,
    val completedDate: LocalDate,
)
