/*
 * Lets Moxy get the view state for AboutAppPresenter; each getViewState call builds a new
 * AboutAppScreen$$State.
 */
package com.cysavio.facefitness.app.ui.welcome.aboutapp

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * ScreenState provider.
 */
class `AboutAppPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> {
    return `AboutAppScreen$$State`()
  }
}
