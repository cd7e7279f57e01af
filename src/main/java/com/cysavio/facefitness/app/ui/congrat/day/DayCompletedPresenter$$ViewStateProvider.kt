/*
 * Supplies the presenter's view state, a new DayCompletedScreen$$State on each getViewState call.
 */
package com.cysavio.facefitness.app.ui.congrat.day

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DayCompletedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `DayCompletedScreen$$State`()
}
