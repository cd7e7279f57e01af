package com.cysavio.facefitness.app.ui.welcome.ordinary

import moxy.DefaultViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OrdinaryWelcomePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * The view is a plain MvpView with no commands, so the default state is enough.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return DefaultViewState()
    }
}
