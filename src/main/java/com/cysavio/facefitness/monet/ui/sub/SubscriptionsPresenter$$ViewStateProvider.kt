/*
 * Gives SubscriptionsPresenter its view state: each call returns a new
 * SubscriptionsScreensContainer$$State, which relays exit to attached views.
 */
package com.cysavio.facefitness.monet.ui.sub

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SubscriptionsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `SubscriptionsScreensContainer$$State`()
    }
}
