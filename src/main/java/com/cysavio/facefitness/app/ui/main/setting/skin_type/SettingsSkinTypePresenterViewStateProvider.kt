/*
 * Gives Moxy a new command-queuing view state for this presenter to use as its viewState.
 */
package com.cysavio.facefitness.app.ui.main.setting.skin_type

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SettingsSkinTypePresenter$$ViewStateProvider`: ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> {
		return `SettingsSkinTypeScreen$$State`()
	}
}
