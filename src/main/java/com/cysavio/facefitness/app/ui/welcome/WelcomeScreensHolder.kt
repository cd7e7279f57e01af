/*
 * Lists the commands WelcomePresenter can send its view. Each uses OneExecutionStateStrategy, so
 * Moxy runs a command once and then drops it.
 */
package com.cysavio.facefitness.app.ui.welcome

import com.cysavio.facefitness.app.interact.welcome.model.FirstEnterState

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface WelcomeScreensHolder : MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showFirstScreen(state: FirstEnterState)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun exit(suggestSubscribe: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showExercisesScreen()

}
