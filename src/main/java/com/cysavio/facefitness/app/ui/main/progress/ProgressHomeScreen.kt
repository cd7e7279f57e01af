/*
 * Lists the commands a presenter sends to the progress home view: show calendar days with today's
 * index, open recent progress for days and a period, suggest premium, or open the demo.
 */
package com.cysavio.facefitness.app.ui.main.progress

import com.cysavio.facefitness.app.ui.main.progress.model.ProgressPeriod
import com.cysavio.facefitness.app.ui.main.progress.recycler.calendar.model.CalendarHolderModel
import com.cysavio.facefitness.local.repo.progress.model.CalendarDayModel
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ProgressHomeScreen : MvpView {

    /**
     * Every method uses a one-execution strategy, so a command is applied once and is not replayed
     * to a re-attached view.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onLoadCalendarRequested(dayList: List<CalendarHolderModel>, todayIndex: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToRecentProgress(
        dayList: List<CalendarDayModel>,
        period: ProgressPeriod
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun suggestPremiumDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToTrackProgressDemoScreen()

}
