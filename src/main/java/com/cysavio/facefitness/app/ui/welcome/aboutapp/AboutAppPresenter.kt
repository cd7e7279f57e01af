/*
 * Turns fragment events into screen commands; each method only forwards to viewState, which relays
 * the call to attached screens.
 */
package com.cysavio.facefitness.app.ui.welcome.aboutapp

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class AboutAppPresenter : MvpPresenter<AboutAppScreen>() {


    fun toOneStep() {
        viewState.openToStep1()
    }

    fun continueEnabledChanged(enabled: Boolean) {
        viewState.setContinueEnabled(enabled)
    }

}
