/*
 * The only view contract of the rating screen.
 */
package com.cysavio.facefitness.monet.ui.rate

import com.cysavio.facefitness.domain.rate.RatingState
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface RatingScreen : MvpView {

    /**
     * A state is delivered once; if no view is attached, it waits for the next one and is then
     * dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun enterState(state: RatingState)

}
