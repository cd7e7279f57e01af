/*
 * Implements the skin step view by recording each call as a command and forwarding it to every
 * attached view. Each method builds a command and hands it to viewCommands.beforeApply, which
 * under the one-execution strategy queues it. Only when at least one view is attached does the
 * method call that view directly and then afterApply, which drops the command again. With no view
 * attached the command stays queued, and its apply method replays it once a view attaches.
 */
package com.cysavio.facefitness.app.ui.welcome.step_skin

import com.cysavio.facefitness.app.ui.welcome.step_skin.option.SkinTypeOption

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SkinStepWelcomeScreen$$State` : MvpViewState<SkinStepWelcomeScreen>(), SkinStepWelcomeScreen {

    override fun suggestOptions(options: List<SkinTypeOption>) {
        val command = SuggestOptionsCommand(options)
        viewCommands.beforeApply(command)
        // Returning here leaves the command queued, so it is not lost while the screen is
        // detached.
        if (hasNotView()) return

        for (view in views) view.suggestOptions(options)
        viewCommands.afterApply(command)
    }

    override fun selectOption(position: Int) {
        val command = SelectOptionCommand(position)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.selectOption(position)
        viewCommands.afterApply(command)
    }

    override fun vibrate() {
        val command = VibrateCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.vibrate()
        viewCommands.afterApply(command)
    }

    inner class SuggestOptionsCommand(val options: List<SkinTypeOption>) :
        ViewCommand<SkinStepWelcomeScreen>("suggestOptions", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SkinStepWelcomeScreen) {
            view.suggestOptions(options)
        }
    }

    inner class SelectOptionCommand(val position: Int) :
        ViewCommand<SkinStepWelcomeScreen>("selectOption", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SkinStepWelcomeScreen) {
            view.selectOption(position)
        }
    }

    inner class VibrateCommand :
        ViewCommand<SkinStepWelcomeScreen>("vibrate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SkinStepWelcomeScreen) {
            view.vibrate()
        }
    }
}
