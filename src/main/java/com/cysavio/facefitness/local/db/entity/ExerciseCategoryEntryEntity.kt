/*
 * Links an exercise id to one category. The composite key allows many categories per exercise, but
 * each pair at most once.
 */
package com.cysavio.facefitness.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory

@Entity(tableName = "exercise_category_entries", primaryKeys = ["exercise_id", "category"])
class ExerciseCategoryEntryEntity(
    @ColumnInfo(name = "exercise_id")
    val exerciseID: Int,
    @ColumnInfo(name = "category")
    val category: ExerciseCategory)
