/*
 * Supplies the view state object that records the commands the presenter sends to
 * HurryUpGiftScreen.
 */
package com.cysavio.facefitness.monet.ui.gift.hurry

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HurryUpGiftPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `HurryUpGiftScreen$$State`()
    }
}
