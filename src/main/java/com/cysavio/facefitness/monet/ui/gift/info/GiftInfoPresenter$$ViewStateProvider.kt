/*
 * Supplies a fresh GiftInfoUI view state for the presenter. That state is where its displayPrice
 * calls are queued and forwarded.
 */
package com.cysavio.facefitness.monet.ui.gift.info

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@Suppress("KDocMissingDocumentation")
class `GiftInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> {
		return `GiftInfoUI$$State`()
	}
}
