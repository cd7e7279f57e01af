/*
 * One day of a program, with its approach multiplier and a nullable completion Calendar. The pair
 * of program_id and day_number identifies each day.
 */
package com.cysavio.facefitness.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Calendar

@Entity(tableName = "program_days", primaryKeys = ["program_id", "day_number"])
class ProgramDayEntity(
    @ColumnInfo(name = "program_id")
    val programID: Int,
    @ColumnInfo(name = "day_number")
    val dayNumber: Short,
    @ColumnInfo(name = "approach_multiplier")
    val approachMultiplier: Float,
    @ColumnInfo(name = "completion_date")
    val completeDate: Calendar?
)
