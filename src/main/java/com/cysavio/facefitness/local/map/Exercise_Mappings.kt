/*
 * Maps domain exercises and face-point entries to database entities; localID defaults to 0, and
 * each entry entity stores its exercise's local ID plus the point number, color and radius.
 */
package com.cysavio.facefitness.local.map

import com.cysavio.facefitness.domain.ex.ex.Exercise
import com.cysavio.facefitness.domain.ex.point.FacePointEntry
import com.cysavio.facefitness.local.db.entity.ExerciseEntity
import com.cysavio.facefitness.local.db.entity.FacePointEntryEntity

fun Exercise.toEntity(
        localID: Int = 0
) = ExerciseEntity(
        localID,
        id,
        titleResId,
        descriptionResId,
        videoFilename,
        repeats,
        approaches,
        approachTime
)

fun FacePointEntry.toEntryEntity(
        exerciseLocalID: Int
) = FacePointEntryEntity(
        exerciseLocalID,
        point.number,
        color,
        radius
)
