/*
 * Gives Moxy a new `ProgressHomeScreen$$State` to record and replay commands sent to the progress
 * screen.
 */
package com.cysavio.facefitness.app.ui.main.progress

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProgressTabPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
            `ProgressHomeScreen$$State`()
}
