/*
 * Gives Moxy a new view state object on every call.
 */
package com.cysavio.facefitness.app.ui.main.progress.demo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TrackProgressDemoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TrackProgressDemoScreen$$State`()
}
