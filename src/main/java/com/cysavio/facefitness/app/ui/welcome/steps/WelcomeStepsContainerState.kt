/*
 * Implements the container view by turning each call into a command queued under the one-execution
 * strategy. Every method builds its command and passes it to beforeApply. If views are attached,
 * it forwards the call directly to each one, and afterApply then removes the command from the
 * queue. When no view is attached the method returns early and the command stays queued; the inner
 * command classes replay it through apply once a view attaches. Because each command is removed
 * after one delivery, a page change or screen exit is acted on once and not replayed after
 * re-attach.
 */
package com.cysavio.facefitness.app.ui.welcome.steps

import com.cysavio.facefitness.app.interact.welcome.model.ContinueButtonLabelOption

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `WelcomeStepsContainer$$State` : MvpViewState<WelcomeStepsContainer>(), WelcomeStepsContainer {

    override fun navigateToPage(pageNumber: Short) {
        val command = NavigateToPageCommand(pageNumber)
        viewCommands.beforeApply(command)
        // The early return keeps the page change queued until a view attaches, so navigation
        // issued while detached still happens.
        if (hasNotView()) return

        for (view in views) view.navigateToPage(pageNumber)
        // afterApply drops the command only after every view has run it, so the next attach does
        // not show it again.
        viewCommands.afterApply(command)
    }

    override fun setBackEnabled(enabled: Boolean) {
        val command = SetBackEnabledCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.setBackEnabled(enabled)
        viewCommands.afterApply(command)
    }

    override fun setContinueEnabled(enabled: Boolean) {
        val command = SetContinueEnabledCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.setContinueEnabled(enabled)
        viewCommands.afterApply(command)
    }

    override fun setContinueButtonLabel(label: ContinueButtonLabelOption) {
        val command = SetContinueButtonLabelCommand(label)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.setContinueButtonLabel(label)
        viewCommands.afterApply(command)
    }

    override fun goPreviousScreen() {
        val command = GoPreviousScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.goPreviousScreen()
        viewCommands.afterApply(command)
    }

    override fun goNextScreen() {
        val command = GoNextScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.goNextScreen()
        viewCommands.afterApply(command)
    }

    /**
     * The name string and strategy class passed to ViewCommand identify the command and the rule
     * the queue applies to it.
     */
    inner class NavigateToPageCommand(val pageNumber: Short) :
        ViewCommand<WelcomeStepsContainer>("navigateToPage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeStepsContainer) {
            view.navigateToPage(pageNumber)
        }
    }

    inner class SetBackEnabledCommand(val enabled: Boolean) :
        ViewCommand<WelcomeStepsContainer>("setBackEnabled", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeStepsContainer) {
            view.setBackEnabled(enabled)
        }
    }

    inner class SetContinueEnabledCommand(val enabled: Boolean) :
        ViewCommand<WelcomeStepsContainer>("setContinueEnabled", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeStepsContainer) {
            view.setContinueEnabled(enabled)
        }
    }

    inner class SetContinueButtonLabelCommand(val label: ContinueButtonLabelOption) :
        ViewCommand<WelcomeStepsContainer>("setContinueButtonLabel", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeStepsContainer) {
            view.setContinueButtonLabel(label)
        }
    }

    /**
     * A command without arguments is still a fresh instance per call, so two calls while detached
     * queue two separate commands.
     */
    inner class GoPreviousScreenCommand :
        ViewCommand<WelcomeStepsContainer>("goPreviousScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeStepsContainer) {
            view.goPreviousScreen()
        }
    }

    inner class GoNextScreenCommand :
        ViewCommand<WelcomeStepsContainer>("goNextScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeStepsContainer) {
            view.goNextScreen()
        }
    }

}
