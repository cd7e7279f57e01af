/*
 * Reports the plan-enable dialog's outcome to navRepo, with at most one enable per attach.
 */
package com.cysavio.facefitness.app.ui.main.plan_enable

import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class EnablePlanDayDetailPresenter(
    private val navRepo: NavigationRepository
): MvpPresenter<EnablePlanUI>() {

    /**
     * Reset on each attach. Once true, repeated enable taps do nothing, and dismissal no longer
     * reports onEnablePlanUIDismissed.
     */
    private var enabled = false

    override fun attachView(view: EnablePlanUI) {
        super.attachView(view)
        enabled = false
    }

    fun onNotificationsEnabled() {
        if (!enabled) {
            enabled = true
            navRepo.onPlanEnabled()
            viewState.hide()
        }
    }

    /**
     * Reports dismissal without changing enabled or hiding the view.
     */
    fun onNotificationsEnabledClose() {
        navRepo.onEnablePlanUIDismissed()
    }

    fun onDismissed() {
        if (!enabled) {
            navRepo.onEnablePlanUIDismissed()
        }
    }
}
