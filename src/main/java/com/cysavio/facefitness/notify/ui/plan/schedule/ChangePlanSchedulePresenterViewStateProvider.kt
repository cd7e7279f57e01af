/*
 * Supplies Moxy with a new ChangePlanScheduleScreen$$State whenever the presenter's view state is
 * requested.
 */
package com.cysavio.facefitness.notify.ui.plan.schedule

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangePlanSchedulePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChangePlanScheduleScreen$$State`()
    }
}
