/*
 * Supplies Moxy with the MainTabsScreen$$State view state used by MainTabsPresenter.
 */
package com.cysavio.facefitness.app.ui.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `MainTabsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MainTabsScreen$$State`()
}
