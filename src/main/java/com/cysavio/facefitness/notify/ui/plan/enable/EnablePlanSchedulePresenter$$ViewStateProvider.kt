/*
 * Gives EnablePlanSchedulePresenter an empty view state, since its view declares no commands.
 */
package com.cysavio.facefitness.notify.ui.plan.enable

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EnablePlanSchedulePresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `EnablePlanScheduleUI$$State`()
    }
}
