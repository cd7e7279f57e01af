package com.cysavio.facefitness.monet.ui.gift

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by its class name
class `GiftPresenter$$ViewStateProvider`: ViewStateProvider() {

    /**
     * A new state instance is built on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `GiftScreenContainer$$State`()
    }

}
