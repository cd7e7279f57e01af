/*
 * View contract for the schedule screen. Both commands use OneExecutionStateStrategy: each is kept
 * until an attached view receives it once, then dropped, so it is not replayed on later attaches.
 */
package com.cysavio.facefitness.notify.ui.plan.schedule

import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ChangePlanScheduleScreen: MvpView {
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun displaySchedule(schedule: PlanNotificationsSchedule)
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showEnableDialog()
}
