/*
 * Hands Moxy a new ExerciseDetailUI$$State view state for the detail presenter.
 */
package com.cysavio.facefitness.app.ui.ex.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ExerciseDetailPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ExerciseDetailUI$$State`()
}
