/*
 * View commands for the gift screen; each is one-execution, so it is delivered once and not
 * replayed.
 */
package com.cysavio.facefitness.monet.ui.gift

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface GiftScreenContainer: MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun exit()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showGiftInfo()

}
