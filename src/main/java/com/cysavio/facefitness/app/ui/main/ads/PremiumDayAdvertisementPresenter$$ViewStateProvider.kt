/*
 * Supplies the presenter's view state: each getViewState call builds a new
 * PremiumDayAdvertisementBanner$$State that queues banner commands.
 */
package com.cysavio.facefitness.app.ui.main.ads

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PremiumDayAdvertisementPresenter$$ViewStateProvider` : ViewStateProvider(){

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PremiumDayAdvertisementBanner$$State`()
    }

}
