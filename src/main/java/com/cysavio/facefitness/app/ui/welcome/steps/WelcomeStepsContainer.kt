/*
 * Contract the welcome steps container view implements: the presenter switches pages, leaves the
 * container backward or forward, enables the back and continue buttons, and sets the continue
 * label. All commands use the one-execution strategy, so each reaches a view once.
 */
package com.cysavio.facefitness.app.ui.welcome.steps

import com.cysavio.facefitness.app.interact.welcome.model.ContinueButtonLabelOption

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface WelcomeStepsContainer : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToPage(pageNumber: Short)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setBackEnabled(enabled: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goPreviousScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goNextScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setContinueEnabled(enabled: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setContinueButtonLabel(label: ContinueButtonLabelOption)

}
