/*
 * Pairs a completed program count with the statistics period it covers.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.model

data class PagerStatisticModel(
    val programsCompleted: Int,
    val period: StatisticPeriod
)
