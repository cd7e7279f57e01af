/*
 * Pairs a list of calendar days with a ProgressPeriod so both can travel as one Serializable
 * value.
 */
package com.cysavio.facefitness.app.ui.main.progress.model

import com.cysavio.facefitness.local.repo.progress.model.CalendarDayModel

import java.io.Serializable

data class RecentDataModel(
    val dayList: List<CalendarDayModel>,
    val period: ProgressPeriod
) : Serializable
