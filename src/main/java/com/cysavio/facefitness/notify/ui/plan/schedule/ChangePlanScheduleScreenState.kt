/*
 * Acts as the presenter's viewState, standing in for the real screens. Each call wraps its
 * arguments in a command and registers it through beforeApply. The call is then forwarded to every
 * attached view, and afterApply is called. Under the one-execution strategy, this order decides
 * whether a command is queued or consumed.
 */
package com.cysavio.facefitness.notify.ui.plan.schedule

import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChangePlanScheduleScreen$$State` : MvpViewState<ChangePlanScheduleScreen>(), ChangePlanScheduleScreen {
    override fun displaySchedule(schedule: PlanNotificationsSchedule) {
        val command = DisplayScheduleCommand(schedule)
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so with no view attached the command stays queued and
        // is applied when a view next attaches.
        if (hasNotView()) return
        for (viewState in views) {
            viewState.displaySchedule(schedule)
        }
        viewCommands.afterApply(command)
    }

    override fun showEnableDialog() {
        val command = ShowEnableDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (viewState in views) {
            viewState.showEnableDialog()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command keeps the schedule reference so that a queued delivery later shows the same
     * object.
     */
    inner class DisplayScheduleCommand(val schedule: PlanNotificationsSchedule) :
        ViewCommand<ChangePlanScheduleScreen>("displaySchedule", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangePlanScheduleScreen) {
            mvpView.displaySchedule(schedule)
        }
    }

    inner class ShowEnableDialogCommand :
        ViewCommand<ChangePlanScheduleScreen>("showEnableDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangePlanScheduleScreen) {
            mvpView.showEnableDialog()
        }
    }
}
