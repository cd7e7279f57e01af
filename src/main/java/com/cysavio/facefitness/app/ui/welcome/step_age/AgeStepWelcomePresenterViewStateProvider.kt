/*
 * Gives Moxy a new AgeStepWelcomeScreen$$State to serve as the age presenter's viewState.
 */
package com.cysavio.facefitness.app.ui.welcome.step_age

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AgeStepWelcomePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        `AgeStepWelcomeScreen$$State`()
}
