/*
 * Holds a list of exercise statistics items together with a count.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.stat

class ExerciseStatisticsModel(
        val items: List<ExerciseStatisticsItemModel>,
        val count: Int
)
