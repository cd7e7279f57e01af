/*
 * Gives Moxy a new HelloBeautyWelcomeScreen$$State on each call, as the view state for
 * HelloBeautyWelcomePresenter.
 */
package com.cysavio.facefitness.app.ui.welcome.hello

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `HelloBeautyWelcomePresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `HelloBeautyWelcomeScreen$$State`()
}
