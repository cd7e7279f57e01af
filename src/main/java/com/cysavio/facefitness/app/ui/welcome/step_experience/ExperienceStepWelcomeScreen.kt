/*
 * Commands a presenter sends to the experience-step view: show options, mark one selected,
 * vibrate. Under the one-execution strategy each command runs once and is not replayed on
 * reattach.
 */
package com.cysavio.facefitness.app.ui.welcome.step_experience

import com.cysavio.facefitness.app.ui.welcome.step_experience.option.FEExperienceOption

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ExperienceStepWelcomeScreen : MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun suggestOptions(options: List<FEExperienceOption>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun selectOption(position: Int)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun vibrate()
}
