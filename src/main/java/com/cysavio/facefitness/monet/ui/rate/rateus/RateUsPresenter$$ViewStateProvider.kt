/*
 * Gives RateUsPresenter its view state: each call returns a new RateUsUI$$State, which relays
 * enterState to attached views.
 */
package com.cysavio.facefitness.monet.ui.rate.rateus

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RateUsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `RateUsUI$$State`()
    }
}
