/*
 * Declares the calls a presenter can make on the milk subscription screen: config setup, opening a
 * browser, navigation, a close timer that is shown, updated and hidden, prices, trial status and a
 * SKU-loaded notice.
 */
package com.cysavio.facefitness.monet.ui.sub.milk

import com.cysavio.facefitness.domain.config.MilkWomanScreenConfig
import com.cysavio.facefitness.local.repo.pay.model.Price
import com.cysavio.facefitness.monet.ui.sub.milk.model.SubscriptionType

import java.util.HashMap

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface MilkWomanScreen : MvpView {

    /**
     * Every method here is tagged OneExecutionStateStrategy, so a call made while the view is
     * detached is delivered once on reattach and then dropped rather than kept as lasting state.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun configureUi(config: MilkWomanScreenConfig)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openBrowser(url: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun navigateToChocolateWoman(animate: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showCloseTimer()

    /**
     * remainSeconds is a Short, which caps the countdown at 32767 seconds.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun updateCloseTimer(remainSeconds: Short)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun hideCloseTimer()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun onScreenStart(config: MilkWomanScreenConfig)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun submitPrices(lastPrices: HashMap<String, Price>, config: MilkWomanScreenConfig)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun submitTrialStatus(subscriptionType: SubscriptionType, isAvailable: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun onSkuDetailsLoaded()

}
