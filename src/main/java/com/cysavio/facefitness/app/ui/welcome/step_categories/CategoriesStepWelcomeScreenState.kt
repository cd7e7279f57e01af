/*
 * Implements the screen as a Moxy view state that the presenter talks to. Each method wraps its
 * call in a command, records it with beforeApply, calls every attached view and then calls
 * afterApply. If no view is attached it returns after beforeApply, so the command waits in the
 * queue until a view attaches. The inner command classes repeat the same call on a view when Moxy
 * applies queued commands.
 */
package com.cysavio.facefitness.app.ui.welcome.step_categories

import com.cysavio.facefitness.app.ui.welcome.step_categories.option.PreferredExerciseCategoryOption

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class CategoriesStepWelcomeScreenState
    : MvpViewState<CategoriesStepWelcomeScreen>(), CategoriesStepWelcomeScreen {

    override fun showOptions(options: List<PreferredExerciseCategoryOption>) {
        val command = ShowOptionsCommand(options)
        viewCommands.beforeApply(command)
        // With no view, afterApply is skipped, so the one-execution command stays queued for the
        // next attach.
        if (hasNotView()) return
        views.forEach { view -> view.showOptions(options) }
        viewCommands.afterApply(command)
    }

    override fun setOptionSelection(position: Int, isSelected: Boolean) {
        val command = SetOptionSelectionCommand(position, isSelected)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view -> view.setOptionSelection(position, isSelected) }
        viewCommands.afterApply(command)
    }

    override fun vibrate() {
        val command = VibrateCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(CategoriesStepWelcomeScreen::vibrate)
        viewCommands.afterApply(command)
    }

    // Keeps the options list so that a delayed apply shows the same list that was sent.
    inner class ShowOptionsCommand(
            val options: List<PreferredExerciseCategoryOption>
    ) : ViewCommand<CategoriesStepWelcomeScreen> ("showOptions", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CategoriesStepWelcomeScreen) {
            view.showOptions(options)
        }
    }

    // Keeps the position and flag so that a queued command sets the same option state when it is
    // applied later.
    inner class SetOptionSelectionCommand(
            val position: Int,
            val isSelected: Boolean
    ) : ViewCommand<CategoriesStepWelcomeScreen>("setOptionSelection", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CategoriesStepWelcomeScreen) {
            view.setOptionSelection(position, isSelected)
        }
    }

    inner class VibrateCommand() : ViewCommand<CategoriesStepWelcomeScreen>("vibrate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CategoriesStepWelcomeScreen) {
            view.vibrate()
        }
    }
}
