/*
 * Declares the two commands the presenter sends to the screen. Both use the one-execution
 * strategy, so each is delivered once and not replayed afterwards.
 */
package com.cysavio.facefitness.monet.ui.sub.choco

import com.cysavio.facefitness.monet.ui.sub.choco.option.SubscriptionOption
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ChocolateWomanScreen : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun suggestSubscriptions(subscriptions: List<SubscriptionOption>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateBack()
}
