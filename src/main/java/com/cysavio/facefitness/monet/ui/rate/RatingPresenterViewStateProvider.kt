/*
 * Supplies RatingPresenter's view state, a fresh RatingScreen$$State on each call.
 */
package com.cysavio.facefitness.monet.ui.rate

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RatingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `RatingScreen$$State`()

}
