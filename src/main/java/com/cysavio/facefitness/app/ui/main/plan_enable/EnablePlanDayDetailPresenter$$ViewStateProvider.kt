package com.cysavio.facefitness.app.ui.main.plan_enable

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Returns a new EnablePlanUI$$State on each call, the view state that queues hide commands for
 * EnablePlanDayDetailPresenter.
 */
class `EnablePlanDayDetailPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `EnablePlanUI$$State`()
    }
}
