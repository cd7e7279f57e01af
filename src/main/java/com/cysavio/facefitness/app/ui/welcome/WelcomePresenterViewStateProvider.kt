/*
 * Gives Moxy WelcomeScreensHolder$$State as the view state that queues and replays
 * WelcomePresenter's view commands.
 */
package com.cysavio.facefitness.app.ui.welcome

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WelcomePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `WelcomeScreensHolder$$State`()
    }

}
