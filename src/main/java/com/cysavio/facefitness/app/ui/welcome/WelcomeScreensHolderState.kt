/*
 * Stands between WelcomePresenter and its views. Each WelcomeScreensHolder call is wrapped in a
 * ViewCommand, recorded through viewCommands, then forwarded to every attached view. With no view
 * attached, the call stops after recording, and the command's apply replays it on the view that
 * attaches later. afterApply lets the strategy drop the command once it has run.
 */
package com.cysavio.facefitness.app.ui.welcome

import com.cysavio.facefitness.app.interact.welcome.model.FirstEnterState

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `WelcomeScreensHolder$$State` : MvpViewState<WelcomeScreensHolder>(), WelcomeScreensHolder {

    inner class ShowFirstScreenCommand(val state: FirstEnterState) :
        ViewCommand<WelcomeScreensHolder>(
            "showFirstScreen",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: WelcomeScreensHolder) {
            view.showFirstScreen(state)
        }
    }

    override fun showFirstScreen(state: FirstEnterState) {
        val command =
            ShowFirstScreenCommand(state)
        // Recording comes first, so the command survives even when no view is attached yet.
        viewCommands.beforeApply(command)

        // Returning before afterApply keeps the command queued for the next view.
        if (hasNotView()) {
            return
        }

        for (viewHolderImpl in views) {
            viewHolderImpl.showFirstScreen(state)
        }

        // Under OneExecutionStateStrategy this removes the command, so a reattached view does not
        // get the same screen twice.
        viewCommands.afterApply(command)
    }

    inner class ExitCommand(val suggestSubscribe: Boolean) : ViewCommand<WelcomeScreensHolder>(
        "exit",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: WelcomeScreensHolder) {
            view.exit(suggestSubscribe)
        }
    }

    override fun exit(suggestSubscribe: Boolean) {
        val command =
            ExitCommand(suggestSubscribe)
        // Follows the same record, forward and release order as showFirstScreen.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (viewHolderImpl in views) {
            viewHolderImpl.exit(suggestSubscribe)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowExercisesScreenCommand : ViewCommand<WelcomeScreensHolder>(
        "showExercisesScreen",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: WelcomeScreensHolder) {
            view.showExercisesScreen()
        }
    }

    override fun showExercisesScreen() {
        val command =
            ShowExercisesScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (viewHolderImpl in views) {
            viewHolderImpl.showExercisesScreen()
        }

        viewCommands.afterApply(command)
    }
}
