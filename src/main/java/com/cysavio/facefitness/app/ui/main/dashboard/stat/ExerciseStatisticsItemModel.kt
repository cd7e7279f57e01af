/*
 * Builds a dashboard statistics row for one exercise category. fromStatistics takes the category's
 * label and strip color from the lazily built property map, plus its image resource and its count.
 * It also computes a progress percentage scaled against the largest category count.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.stat

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.welcome.step_categories.option.getExerciseCategoryImageResource
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import com.cysavio.facefitness.local.repo.ex.model.ExerciseStatistics

class ExerciseStatisticsItemModel(
    @DrawableRes val imageRes: Int,
    val name: String,
    val count: Int,
    val progress: Byte,
    @ColorInt val stripColor: Int
) {

    companion object {

        private const val APPENDIX_RATIO = 0.05f

        fun fromStatistics(
            appContext: Context,
            statistics: ExerciseStatistics,
            category: ExerciseCategory
        ): ExerciseStatisticsItemModel {

            // Progress never falls below 5, so an empty category still shows a stub. A count of 3
            // with maxCount 6 gives 0.05 + 0.95 * 0.5 = 0.525, stored as 52, and a count of 0
            // gives 5.
            fun computeProgress(): Byte {
                val count = statistics.countOf(category)
                // Short-circuiting on zero keeps an empty category at the floor and avoids 0/0
                // when maxCount is also 0.
                val ratio = if (count == 0) 0f else count / statistics.maxCount.toFloat()
                val progressRatio = APPENDIX_RATIO + (1 - APPENDIX_RATIO) * ratio
                val progressPercent = (progressRatio * 100).toInt()
                return progressPercent.toByte()
            }

            // Throws if the category is missing from the map below, which holds entries for seven
            // categories.
            val property = categoryProperties[category]!!
            return ExerciseStatisticsItemModel(
                imageRes = getExerciseCategoryImageResource(category),
                name = appContext.getString(property.labelRes),
                count = statistics.countOf(category),
                progress = computeProgress(),
                stripColor = property.stripColor
            )
        }
    }
}

/**
 * Built on first access; each entry pairs a category with its label string and an ARGB strip
 * color.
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
