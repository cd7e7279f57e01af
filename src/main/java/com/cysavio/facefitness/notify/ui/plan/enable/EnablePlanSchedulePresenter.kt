/*
 * Presenter behind the enable-plan dialog. It keeps the schedule set by the caller and passes it
 * to the navigation repository's changePlan when the plan is enabled; closing navigates back.
 */
package com.cysavio.facefitness.notify.ui.plan.enable

import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule
import com.cysavio.facefitness.local.repo.nav.NavigationRepository

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class EnablePlanSchedulePresenter(
    private val navRepo: NavigationRepository
) : MvpPresenter<EnablePlanScheduleUI>() {


    /*
     * Actions.
     * */

    private var sched : PlanNotificationsSchedule? = null

    fun setSchedule(schedule: PlanNotificationsSchedule) {
        sched = schedule
    }


    /*
     * Logic.
     * */

    fun onPlanEnabled() {
        // If setSchedule has not been called, enabling does nothing.
        sched ?: return
        navRepo.changePlan(sched!!)
    }

    fun onPlanEnabledClose() {
        navRepo.navigateBack()
    }

}
