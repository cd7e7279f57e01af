/*
 * Supplies a fresh view state for PlanNotificationsPresenter, letting Moxy buffer its commands
 * between view attachments.
 */
package com.cysavio.facefitness.notify.ui.plan

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PlanNotificationsPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PlanNotificationScreensContainer$$State`()
    }
}
