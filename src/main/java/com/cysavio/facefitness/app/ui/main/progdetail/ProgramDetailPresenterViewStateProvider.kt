/*
 * Gives Moxy a new `ProgramDetailScreen$$State` each time it asks for this presenter's view state.
 */
package com.cysavio.facefitness.app.ui.main.progdetail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ProgramDetailPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProgramDetailScreen$$State`()
    }

}
