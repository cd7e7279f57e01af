/*
 * Places an exercise in a program day with an exercise_number and a completed flag. The three-part
 * key lets one exercise appear in many days but only once per day.
 */
package com.cysavio.facefitness.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "exercise_entries",
    primaryKeys = ["program_id", "day_number", "exercise_id"]
)
class ExerciseEntryEntity(
    @ColumnInfo(name = "program_id")
    val programID: Int,
    @ColumnInfo(name = "day_number")
    val dayNumber: Short,
    @ColumnInfo(name = "exercise_id")
    val exerciseID: Int,
    @ColumnInfo(name = "completed")
    val completed: Boolean,
    @ColumnInfo(name = "exercise_number")
    val exerciseNumber: Short
)
