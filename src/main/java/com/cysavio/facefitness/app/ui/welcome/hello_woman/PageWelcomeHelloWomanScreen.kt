/*
 * View contract with one navigation command, delivered exactly once through
 * OneExecutionStateStrategy.
 */
package com.cysavio.facefitness.app.ui.welcome.hello_woman

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PageWelcomeHelloWomanScreen : MvpView {
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openToStep1()
}
