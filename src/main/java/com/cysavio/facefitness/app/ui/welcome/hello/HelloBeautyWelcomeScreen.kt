/*
 * View contract for the hello welcome screen: the presenter toggles content visibility, shows or
 * hides the logo and opens step 1. OneExecutionStateStrategy delivers each of these commands once.
 */
package com.cysavio.facefitness.app.ui.welcome.hello

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface HelloBeautyWelcomeScreen : MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun setContentVisible(visible: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showLogo()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun hideLogo(animate: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openStep1(animate: Boolean)
}
