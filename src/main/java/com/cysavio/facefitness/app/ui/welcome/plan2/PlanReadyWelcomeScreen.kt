/*
 * View contract whose single command runs once per call and is not replayed after reattaching.
 */
package com.cysavio.facefitness.app.ui.welcome.plan2

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PlanReadyWelcomeScreen : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startFaceAnalysis()

}
