/*
 * Declares the one call a rating sheet receives: a RatingState to show, delivered once and not
 * replayed on re-attach.
 */
package com.cysavio.facefitness.monet.ui.rate.rateus

import com.cysavio.facefitness.domain.rate.RatingState
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface RateUsUI : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun enterState(state: RatingState)
}
