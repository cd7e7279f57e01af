/*
 * Declares the two screen commands; the same strategies are used by the matching commands in
 * AboutAppScreen$$State, which replays them to views.
 */
package com.cysavio.facefitness.app.ui.welcome.aboutapp

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface AboutAppScreen : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun openToStep1()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setContinueEnabled(enabled: Boolean)

}
