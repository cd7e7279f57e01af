package com.cysavio.facefitness.app.ui.main.dashboard.stat

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory

/**
 * Built once on first access. The hex literals exceed Int range, so they are Long, and toInt()
 * gives the signed ARGB colour with full alpha.
 */
private val categoryProperties: HashMap<ExerciseCategory, CategoryProperty> by lazy {
    hashMapOf(
            Pair(ExerciseCategory.FOREHEAD, CategoryProperty(R.string.part_forehead, 0xFFFF9500.toInt())),
            Pair(ExerciseCategory.EYES, CategoryProperty(R.string.part_eyes, 0xFF007AFF.toInt())),
            Pair(ExerciseCategory.NOSE, CategoryProperty(R.string.part_nose, 0xFFFF2D55.toInt())),
            Pair(ExerciseCategory.CHEEKS, CategoryProperty(R.string.part_cheeks, 0xFF5AC8FA.toInt())),
            Pair(ExerciseCategory.LIPS, CategoryProperty(R.string.part_lips, 0xFF4CD964.toInt())),
            Pair(ExerciseCategory.CHIN, CategoryProperty(R.string.part_chin, 0xFFFFCC00.toInt())),
            Pair(ExerciseCategory.NECK, CategoryProperty(R.string.part_neck, 0xFF5856D6.toInt()))
    )
}
