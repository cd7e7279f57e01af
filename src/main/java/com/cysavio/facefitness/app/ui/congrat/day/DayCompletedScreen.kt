/*
 * Declares the two day-completed screen calls; a view gets each call once, and neither is replayed
 * on reattach.
 */
package com.cysavio.facefitness.app.ui.congrat.day

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface DayCompletedScreen : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun congratulate(model: CompletedDayModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAnimation(showAnim: Boolean)

}
