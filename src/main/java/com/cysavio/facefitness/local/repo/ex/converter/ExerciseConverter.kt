/*
 * Maps a stored exercise completion entity to its model by turning the entity's Calendar date into
 * a LocalDate.
 */
package com.cysavio.facefitness.local.repo.ex.converter

import com.cysavio.facefitness.local.db.entity.ExerciseCompletionEntity
import com.cysavio.facefitness.local.repo.ex.model.ExerciseCompletionModel
import java.util.Calendar
import org.threeten.bp.LocalDate

fun exerciseCompletionEntityToModel(entity: ExerciseCompletionEntity): ExerciseCompletionModel {
    val localDate = calendarToLocalDate(entity.date)
    return ExerciseCompletionModel(
        id = entity.id,
        category = entity.category,
        completedDate = localDate
    )
}

/**
 * Reads year, month and day in the calendar's own time zone and drops the time of day.
 */
fun calendarToLocalDate(calendar: Calendar): LocalDate {
    return LocalDate.of(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1, // 0-based index
        calendar.get(Calendar.DAY_OF_MONTH),
    )
}
