/*
 * Gives Moxy a new ProgramDayScreen$$State to act as ProgramDayPresenter's view state.
 */
package com.cysavio.facefitness.app.ui.main.day

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProgramDayPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProgramDayScreen$$State`()
    }
}
