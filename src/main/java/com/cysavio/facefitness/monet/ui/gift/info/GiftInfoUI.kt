/*
 * The single call the gift info presenter makes on its dialog. It is one-shot, so a price sent
 * while no view is attached arrives once on reattach.
 */
package com.cysavio.facefitness.monet.ui.gift.info

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface GiftInfoUI : MvpView {
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun displayPrice(price: String)
}
