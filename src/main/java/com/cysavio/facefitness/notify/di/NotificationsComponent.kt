/*
 * Dagger subcomponent for the notifications feature, built from NotificationsModule: it exposes
 * the three plan presenters and the notifications repository, and injects
 * PlanNotificationsActivity. Callers reach it through fromApplication, which asks the Application
 * for it.
 */
package com.cysavio.facefitness.notify.di

import android.app.Application
import com.cysavio.facefitness.domain.notify.NotificationsRepository
import com.cysavio.facefitness.notify.ui.plan.PlanNotificationsActivity
import com.cysavio.facefitness.notify.ui.plan.PlanNotificationsPresenter
import com.cysavio.facefitness.notify.ui.plan.enable.EnablePlanSchedulePresenter
import com.cysavio.facefitness.notify.ui.plan.schedule.ChangePlanSchedulePresenter
import dagger.Subcomponent

@Subcomponent(modules = [NotificationsModule::class])
interface NotificationsComponent {

    fun getPlanNotificationsPresenter() : PlanNotificationsPresenter

    fun getEnablePlanSchedulePresenter () : EnablePlanSchedulePresenter

    fun getChangePlanSchedulePresenter () : ChangePlanSchedulePresenter

    fun getNotificationsRepository()  : NotificationsRepository

    fun inject (target : PlanNotificationsActivity)

    /**
     * create takes no arguments, so bindings the module needs beyond its own must come from the
     * parent component.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create() : NotificationsComponent
    }

    companion object {
        /**
         * The Application must implement NotificationsComponentProvider, otherwise this unchecked
         * cast throws ClassCastException.
         */
        fun fromApplication (app : Application) : NotificationsComponent =
            (app as NotificationsComponentProvider).navigationComponent()
    }
}
