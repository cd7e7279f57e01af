/*
 * Moxy view state for the experience step, acting as the screen the presenter calls. Each call
 * becomes a command object that the command queue tracks, and it is forwarded to every attached
 * view. The inner command classes repeat the same call on a view when the queue applies them
 * later.
 */
package com.cysavio.facefitness.app.ui.welcome.step_experience

import com.cysavio.facefitness.app.ui.welcome.step_experience.option.FEExperienceOption

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

@Suppress("ClassName")
class `ExperienceStepWelcomeScreen$$State` : MvpViewState<ExperienceStepWelcomeScreen>(),
        ExperienceStepWelcomeScreen {

    override fun suggestOptions(options: List<FEExperienceOption>): Unit =
            SuggestOptionsCommand(options)
                    .apply(viewCommands::beforeApply)
                    .run {
                        if (hasNotView()) {
                            return
                        } else {
                            views.forEach { it.suggestOptions(options) }
                            // afterApply after delivery lets the one-execution strategy remove the
                            // command, so a reattaching view does not receive it again.
                            viewCommands.afterApply(this)
                        }
                    }

    inner
    /**
     * Keeps the list so the queue can re-run suggestOptions on a view that attaches later.
     */
    class SuggestOptionsCommand(
            val options: List<FEExperienceOption>
    ) : ViewCommand<ExperienceStepWelcomeScreen>(
            "suggestOptions", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ExperienceStepWelcomeScreen) =
                view.suggestOptions(options)
    }

    override fun selectOption(position: Int): Unit =
            SelectOptionCommand(position)
                    .apply(viewCommands::beforeApply)
                    .run {
                        if (hasNotView()) {
                            return
                        } else {
                            views.forEach { it.selectOption(position) }
                            viewCommands.afterApply(this)
                        }
                    }

    inner
    class SelectOptionCommand(
            val position: Int
    ) : ViewCommand<ExperienceStepWelcomeScreen>(
            "selectOption", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ExperienceStepWelcomeScreen) =
                view.selectOption(position)
    }

    override fun vibrate(): Unit =
            VibrateCommand()
                    .apply(viewCommands::beforeApply)
                    .run {
                        if (hasNotView()) {
                            return
                        } else {
                            views.forEach { it.vibrate() }
                            viewCommands.afterApply(this)
                        }
                    }

    inner
    /**
     * Carries no data; apply only triggers vibrate on the view.
     */
    class VibrateCommand : ViewCommand<ExperienceStepWelcomeScreen>(
            "vibrate", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ExperienceStepWelcomeScreen) =
                view.vibrate()
    }
}
