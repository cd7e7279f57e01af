/*
 * Supplies Moxy with a new ProgramListScreen$$State instance as the view state for
 * ProgramListPresenter.
 */
package com.cysavio.facefitness.app.ui.main.progs

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProgramListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProgramListScreen$$State`()
    }
}
