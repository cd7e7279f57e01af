/*
 * Defines week, month and total statistics options. Each pairs a localized label, read from a
 * Context when the option is built, with the matching ExerciseStatisticsPeriod value. The label is
 * stored as a plain String, so it keeps the text from construction time.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.stat

import android.content.Context
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.local.repo.ex.model.ExerciseStatisticsPeriod

sealed class StatisticsPeriodOption(
        val label: String,
        val period: ExerciseStatisticsPeriod
) {
    class Week(appContext: Context): StatisticsPeriodOption(
            label = appContext.getString(R.string.progress_exdone_week),
            period = ExerciseStatisticsPeriod.WEEK
    )
    class Month(appContext: Context): StatisticsPeriodOption(
            label = appContext.getString(R.string.progress_exdone_month),
            period = ExerciseStatisticsPeriod.MONTH
    )
    class Total(appContext: Context): StatisticsPeriodOption(
            label = appContext.getString(R.string.progress_exdone_total),
            period = ExerciseStatisticsPeriod.TOTAL
    )
}
