/*
 * Gives Moxy a new PageWelcomeHelloWomanScreen$$State on each call, as the view state for
 * PageWelcomeHelloWomanPresenter.
 */
package com.cysavio.facefitness.app.ui.welcome.hello_woman

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `PageWelcomeHelloWomanPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PageWelcomeHelloWomanScreen$$State`()
}
