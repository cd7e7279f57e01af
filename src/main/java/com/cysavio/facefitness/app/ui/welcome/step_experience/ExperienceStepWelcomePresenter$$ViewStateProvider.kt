/*
 * Supplies Moxy with the view state for ExperienceStepWelcomePresenter, creating a new
 * ExperienceStepWelcomeScreen$$State on each request.
 */
package com.cysavio.facefitness.app.ui.welcome.step_experience

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this class by its name
open class `ExperienceStepWelcomePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ExperienceStepWelcomeScreen$$State`()
    }
}
