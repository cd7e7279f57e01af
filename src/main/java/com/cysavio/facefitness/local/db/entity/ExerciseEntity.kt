/*
 * One exercise row: title and description identifiers held as strings, a video filename, repeat
 * and approach counts, and an optional approach time.
 */
package com.cysavio.facefitness.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "exercises")
class ExerciseEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "local_id")
    val localID: Int,
    @ColumnInfo(name = "remote_id")
    val remoteID: String,
    @ColumnInfo(name = "title_res_id")
    val titleResId: String,
    @ColumnInfo(name = "description_res_id")
    val descriptionResId: String,
    @ColumnInfo(name = "video_filename")
    val videoFilename: String,
    @ColumnInfo(name = "repeats")
    val repeats: Short,
    @ColumnInfo(name = "approaches")
    val approaches: Short,
    @ColumnInfo(name = "approach_time")
    val approachTime: Short?
)
