package com.cysavio.facefitness.app.ui.welcome.ordinary

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OrdinaryWelcomePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * The view is a plain MvpView with no commands, so the state only has to be an MvpView as
     * well: Moxy's binder casts the view state to the view type.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return object : MvpViewState<MvpView>(), MvpView {}
    }
}
