/*
 * Holds a statistics period with the number of programs completed within it.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.model

data class PeriodModel(
    val period: StatisticPeriod,
    val completedPrograms: Int
)
