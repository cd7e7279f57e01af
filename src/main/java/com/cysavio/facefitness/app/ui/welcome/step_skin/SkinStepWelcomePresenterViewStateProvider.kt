/*
 * Lets Moxy create the view state for the skin step presenter, returning a new
 * SkinStepWelcomeScreen$$State on every call.
 */
package com.cysavio.facefitness.app.ui.welcome.step_skin

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@Suppress("ClassName")
class `SkinStepWelcomePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
            `SkinStepWelcomeScreen$$State`()
}
