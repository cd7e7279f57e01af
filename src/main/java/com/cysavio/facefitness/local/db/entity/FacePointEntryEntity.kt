/*
 * Stores numbered face points for an exercise, each with an Int color and a Float radius. A
 * point_number must be unique within one exercise_id.
 */
package com.cysavio.facefitness.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "face_point_entries", primaryKeys = ["exercise_id", "point_number"])
class FacePointEntryEntity(
    @ColumnInfo(name = "exercise_id")
    val exerciseID: Int,
    @ColumnInfo(name = "point_number")
    val pointNumber: Short,
    @ColumnInfo(name = "color")
    val color: Int,
    @ColumnInfo(name = "radius")
    val radius: Float
)
