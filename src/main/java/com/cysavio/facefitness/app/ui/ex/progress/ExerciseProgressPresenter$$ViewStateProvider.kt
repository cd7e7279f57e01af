/*
 * Supplies Moxy with a new ExerciseProgressUI$$State as the view state for
 * ExerciseProgressPresenter.
 */
package com.cysavio.facefitness.app.ui.ex.progress

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ExerciseProgressPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ExerciseProgressUI$$State`()
}
