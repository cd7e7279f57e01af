/*
 * One exercise_completions row with a caller-assigned id, a category and a Calendar date. Room
 * stores the Calendar only through a registered type converter.
 */
package com.cysavio.facefitness.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import java.util.Calendar

@Entity(tableName = "exercise_completions")
class ExerciseCompletionEntity(
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "category")
    val category: ExerciseCategory,
    @ColumnInfo(name = "date")
    val date: Calendar
)
