/*
 * Gives Moxy a new SetPlanUI$$State each time it asks for the view state of SetPlanPresenter.
 */
package com.cysavio.facefitness.app.ui.main.plan_set

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SetPlanPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SetPlanUI$$State`()
    }
}
