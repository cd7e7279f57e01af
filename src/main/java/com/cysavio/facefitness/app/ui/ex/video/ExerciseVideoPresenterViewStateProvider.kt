/*
 * Gives Moxy a new `ExerciseVideoUI$$State` each time a view state is requested.
 */
package com.cysavio.facefitness.app.ui.ex.video

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ExerciseVideoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView?> {
        return `ExerciseVideoUI$$State`()
    }

}
