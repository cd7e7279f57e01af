package com.cysavio.facefitness.app.ui.welcome.step_categories

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name plus "$$ViewStateProvider"
open class `CategoriesStepWelcomePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a fresh view state holding no commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = CategoriesStepWelcomeScreenState()
}
