/*
 * Declares what a presenter can tell the hurry-up gift screen: its starting config, a
 * remaining-time countdown, two prices and that SKU details have arrived. Every call is marked
 * one-shot, so a call made while no view is attached is delivered once when a view attaches.
 */
package com.cysavio.facefitness.monet.ui.gift.hurry

import com.cysavio.facefitness.domain.config.GiftScreenConfig
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface HurryUpGiftScreen : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun applyInitialConfig(
        config: GiftScreenConfig
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun clearRemainTime()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateRemainTime(remain: Long)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPrices(ordinary: String, gift: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onSkuDetailsLoaded()

}
