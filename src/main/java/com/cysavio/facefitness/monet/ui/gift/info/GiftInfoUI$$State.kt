/*
 * Queues and forwards displayPrice calls to the dialog. The price is stored in a one-shot command
 * and queued before the view check. It is then passed to every attached view and dropped after it
 * has run once.
 */
package com.cysavio.facefitness.monet.ui.gift.info

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `GiftInfoUI$$State` : MvpViewState<GiftInfoUI>(), GiftInfoUI {

	override fun displayPrice(price: String) {
		val cmd = DisplayPriceCommand(price)

		viewCommands.beforeApply(cmd)
		if (hasNotView()) return
		views.forEach { it.displayPrice(price) }
		viewCommands.afterApply(cmd)
	}

	inner class DisplayPriceCommand(val price: String) : ViewCommand<GiftInfoUI>("displayPrice", OneExecutionStateStrategy::class.java) {

		override fun apply(ui: GiftInfoUI) {
			ui.displayPrice(price)
		}
	}
}
