/*
 * Declares the single call the subscription screens host receives, exit, which is delivered once
 * and not replayed on re-attach.
 */
package com.cysavio.facefitness.monet.ui.sub

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SubscriptionsScreensContainer : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun exit()
}
