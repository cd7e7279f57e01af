/*
 * Associates an exercise with layer filenames. Both columns form the key, so a filename appears
 * once per exercise.
 */
package com.cysavio.facefitness.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "intro_layer_entries", primaryKeys = ["exercise_id", "layer_filename"])
class IntroLayerEntryEntity(
    @ColumnInfo(name = "exercise_id")
    val exerciseID: Int,
    @ColumnInfo(name = "layer_filename")
    val layerFilename: String
)
