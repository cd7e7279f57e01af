/*
 * Stands between the presenter and any attached progress home views. Each call becomes a command
 * object, is recorded in the command queue, is forwarded to every attached view, and is then
 * finalized in the queue. With the one-execution strategy, a command issued while no view is
 * attached stays queued and is applied once to the next view that attaches. A command that was
 * already delivered is dropped.
 */
package com.cysavio.facefitness.app.ui.main.progress

import com.cysavio.facefitness.app.ui.main.progress.model.ProgressPeriod
import com.cysavio.facefitness.app.ui.main.progress.recycler.calendar.model.CalendarHolderModel
import com.cysavio.facefitness.local.repo.progress.model.CalendarDayModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ProgressHomeScreen$$State` : MvpViewState<ProgressHomeScreen>(), ProgressHomeScreen {

    override fun onLoadCalendarRequested(dayList: List<CalendarHolderModel>, todayIndex: Int) {

        val command = OnLoadCalendarRequestedCommand(dayList, todayIndex)
        // The command is queued before the view check, so it survives when no view is attached.
        viewCommands.beforeApply(command)

        // This early return skips afterApply, leaving the command queued for replay on attach.
        if (hasNotView()) return

        views.forEach { it.onLoadCalendarRequested(dayList, todayIndex) }

        // Under the one-execution strategy this removes the command, so it is not replayed later.
        viewCommands.afterApply(command)
    }

    override fun navigateToRecentProgress(dayList: List<CalendarDayModel>, period: ProgressPeriod) {

        val command = NavigateToRecentProgressCommand(dayList, period)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.navigateToRecentProgress(dayList, period) }

        viewCommands.afterApply(command)
    }

    override fun suggestPremiumDialog() {

        val command = SuggestPremiumDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.suggestPremiumDialog() }

        viewCommands.afterApply(command)
    }

    override fun navigateToTrackProgressDemoScreen() {

        val command = NavigateToTrackProgressDemoScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.navigateToTrackProgressDemoScreen() }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the arguments so a queued call can be re-applied later to a view with the same values;
     * the string names the command.
     */
    inner class OnLoadCalendarRequestedCommand(
        val dayList: List<CalendarHolderModel>,
        val todayIndex: Int
    ) :
        ViewCommand<ProgressHomeScreen>("onLoadCalendarRequested", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProgressHomeScreen) {
            view.onLoadCalendarRequested(dayList, todayIndex)
        }
    }

    inner class NavigateToRecentProgressCommand(
        val dayList: List<CalendarDayModel>,
        val period: ProgressPeriod
    ) :
        ViewCommand<ProgressHomeScreen>("navigateToRecentProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProgressHomeScreen) {
            view.navigateToRecentProgress(dayList, period)
        }
    }

    inner class SuggestPremiumDialogCommand() :
        ViewCommand<ProgressHomeScreen>("suggestPremiumDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProgressHomeScreen) {
            view.suggestPremiumDialog()
        }
    }

    /**
     * A command with no parameters still needs a distinct instance per call so the queue can track
     * each one.
     */
    inner class NavigateToTrackProgressDemoScreenCommand() :
        ViewCommand<ProgressHomeScreen>("navigateToTrackProgressDemoScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProgressHomeScreen) {
            view.navigateToTrackProgressDemoScreen()
        }
    }

}
