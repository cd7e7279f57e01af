package com.cysavio.facefitness.app.ui.welcome.steps

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Always create new view state for the view.
 */
class `WelcomeStepsContainerPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new queue, so presenters never share pending commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `WelcomeStepsContainer$$State`()
    }
}
