/*
 * Moxy view state for the plan notifications screen: each call is recorded as a command and then
 * forwarded to every attached view. Both commands use the one-execution strategy, so a command
 * issued while no view is attached stays queued, is replayed once to the next view that attaches,
 * and is then dropped.
 */
package com.cysavio.facefitness.notify.ui.plan

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PlanNotificationScreensContainer$$State` : MvpViewState<PlanNotificationScreensContainer>(),
    PlanNotificationScreensContainer {

    override fun showSystemSettings() {
        val command = ShowSystemSettingsCommand()
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, which leaves the command queued for the next attached
        // view.
        if (hasNotView()) {
            return
        }
        views.forEach (PlanNotificationScreensContainer::showSystemSettings)
        // Under the one-execution strategy, afterApply removes the delivered command so it is not
        // replayed when a view reattaches.
        viewCommands.afterApply(command)
    }

    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach (PlanNotificationScreensContainer::exit)
        viewCommands.afterApply(command)
    }


    inner class ShowSystemSettingsCommand : ViewCommand<PlanNotificationScreensContainer>(
        "showSystemSettings",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: PlanNotificationScreensContainer) {
            view.showSystemSettings()
        }
    }

    inner class ExitCommand : ViewCommand<PlanNotificationScreensContainer>(
        "exit",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: PlanNotificationScreensContainer) {
            view.exit()
        }
    }
}
