/*
 * Gives Moxy a new GiveUpAdvertisementBanner$$State each time the presenter's view state is
 * requested.
 */
package com.cysavio.facefitness.app.ui.ex.ads

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GiveUpAdvertisementPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `GiveUpAdvertisementBanner$$State`()
}
