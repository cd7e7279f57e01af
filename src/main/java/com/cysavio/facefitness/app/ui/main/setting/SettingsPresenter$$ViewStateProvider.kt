/*
 * Supplies the settings presenter's view state: each getViewState call returns a new
 * SettingsScreen$$State.
 */
package com.cysavio.facefitness.app.ui.main.setting

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `SettingsScreen$$State`()
    }
}
