/*
 * Tells Moxy which view state backs ExerciseInfoPresenter: a new ExerciseInfoUI$$State for each
 * getViewState call.
 */
package com.cysavio.facefitness.app.ui.main.exinfo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ExerciseInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ExerciseInfoUI$$State`()
    }
}
