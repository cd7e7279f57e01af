/*
 * Puts ProgramDayScreen behind a Moxy view state. Each call wraps its arguments in a ViewCommand
 * and records it in viewCommands through the command's strategy. The call is then forwarded to
 * every attached view, and afterApply lets the strategy finish. When a view attaches later, the
 * recorded commands are replayed through apply.
 */
package com.cysavio.facefitness.app.ui.main.day

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ProgramDayScreen$$State` : MvpViewState<ProgramDayScreen>(), ProgramDayScreen {

    override fun showProgramDay(day: ProgramDayModel, state: String) {
        val command = ShowProgramDayCommand(day, state)
        // The command is recorded before the no-view check, so a call made while detached is still
        // replayed when a view attaches.
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showProgramDay(day, state)
        }

        // This is reached only when views were present; it lets the strategy decide what to keep
        // after delivery.
        viewCommands.afterApply(command)
    }

    /**
     * Holds the arguments so the call can be replayed on a view that attaches later.
     */
    inner class ShowProgramDayCommand(
        val day: ProgramDayModel,
        val proceedButtonText: String
    ) : ViewCommand<ProgramDayScreen>("showProgramDay", AddToEndStrategy::class.java) {
        override fun apply(view: ProgramDayScreen) {
            view.showProgramDay(day, proceedButtonText)
        }
    }

    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showError(message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(
        val message: String
    ) : ViewCommand<ProgramDayScreen>("showError", AddToEndStrategy::class.java) {
        override fun apply(view: ProgramDayScreen) {
            view.showError(message)
        }
    }

    override fun navigateBack() {
        val command = NavigateBackCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.navigateBack()
        }

        // With OneExecutionStateStrategy, afterApply drops the command once delivered. The early
        // return skips this step, so a navigateBack made with no view stays queued until one
        // attaches.
        viewCommands.afterApply(command)
    }

    inner class NavigateBackCommand :
        ViewCommand<ProgramDayScreen>("navigateBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProgramDayScreen) {
            view.navigateBack()
        }
    }
}
