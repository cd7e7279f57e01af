package com.cysavio.facefitness.local.db.entity

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.sql.Date

/**
 * photoUri is null for a day without a photo; dayID 0 gets a generated key.
 */
@Entity(tableName = "progress_calendar")
class ProgressCalendarEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "day_id")
    val dayID: Int,
    @ColumnInfo(name = "photo_uri")
    val photoUri: Uri?,
    @ColumnInfo(name = "date")
    val date: Date
)
