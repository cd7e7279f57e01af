/*
 * Gives Moxy the AgePickerUI$$State object that AgePickerPresenter uses as its viewState.
 */
package com.cysavio.facefitness.app.ui.main.setting.age

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AgePickerPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView>
            = `AgePickerUI$$State`()
}
