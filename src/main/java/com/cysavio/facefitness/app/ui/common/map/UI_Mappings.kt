/*
 * Turns exercise and program categories into display text through string resources.
 */
package com.cysavio.facefitness.app.ui.common.map

import android.content.res.Resources
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import com.cysavio.facefitness.domain.prog.ProgramCategory

fun ExerciseCategory.toUserString(resources: Resources): String {
    // Any ExerciseCategory missing from the map below throws IllegalArgumentException.
    val stringId = mapCategoryToStringRes.get(this)
        ?: throw IllegalArgumentException("Unknown ${ExerciseCategory::class.java.simpleName}: $name")
    return resources.getString(stringId)
}

/**
 * Specific delegates to the exercise mapping, and Missing gives a fixed dash without touching
 * resources.
 */
fun ProgramCategory.toUserString(resources: Resources): String =
    when (this) {
        is ProgramCategory.Specific -> value.toUserString(resources)
        is ProgramCategory.Face -> resources.getString(R.string.part_face)
        is ProgramCategory.Missing -> "-"
    }

/**
 * Built once on first use; it holds seven categories.
 */
private val mapCategoryToStringRes by lazy {
    hashMapOf(
        ExerciseCategory.FOREHEAD to R.string.part_forehead,
        ExerciseCategory.EYES to R.string.part_eyes,
        ExerciseCategory.NOSE to R.string.part_nose,
        ExerciseCategory.CHEEKS to R.string.part_cheeks,
        ExerciseCategory.LIPS to R.string.part_lips,
        ExerciseCategory.CHIN to R.string.part_chin,
        ExerciseCategory.NECK to R.string.part_neck
    )
}
