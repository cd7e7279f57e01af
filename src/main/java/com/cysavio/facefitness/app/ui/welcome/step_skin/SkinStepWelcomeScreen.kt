/*
 * Lists what the presenter can tell the skin-type step view: show the options, mark one as chosen,
 * and vibrate. Each command reaches a view once and is not replayed when the view attaches again.
 */
package com.cysavio.facefitness.app.ui.welcome.step_skin

import com.cysavio.facefitness.app.ui.welcome.step_skin.option.SkinTypeOption

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SkinStepWelcomeScreen : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun suggestOptions(options: List<SkinTypeOption>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun selectOption(position: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun vibrate()

}
