/*
 * Tells Moxy which view state the dashboard presenter uses, creating a new
 * `DashboardScreen$$State` for each request.
 */
package com.cysavio.facefitness.app.ui.main.dashboard

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DashboardPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `DashboardScreen$$State`()
}
