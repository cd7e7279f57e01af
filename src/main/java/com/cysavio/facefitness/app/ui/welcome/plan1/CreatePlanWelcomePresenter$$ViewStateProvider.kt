/*
 * Gives Moxy the view state for CreatePlanWelcomePresenter, a new CreatePlanWelcomeScreen$$State
 * on each call.
 */
package com.cysavio.facefitness.app.ui.welcome.plan1

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CreatePlanWelcomePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CreatePlanWelcomeScreen$$State`()
    }
}
