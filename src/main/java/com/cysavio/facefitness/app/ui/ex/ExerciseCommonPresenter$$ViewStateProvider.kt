/*
 * Supplies the exercise presenter's view state, creating a new ExerciseScreen$$State on each call.
 */
package com.cysavio.facefitness.app.ui.ex

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ExerciseCommonPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ExerciseScreen$$State`()
}
