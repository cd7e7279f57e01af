/*
 * Dagger module that builds the notification presenters and caches each in a field of the module
 * instance, so repeated requests get one shared presenter. Each provider does a volatile read,
 * then checks again inside synchronized(this) before constructing. ChangePlanSchedulePresenter
 * receives the cached EnablePlanSchedulePresenter, so both screens share it.
 */
package com.cysavio.facefitness.notify.di

import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.notify.NotificationsRepository
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.notify.ui.plan.PlanNotificationsPresenter
import com.cysavio.facefitness.notify.ui.plan.enable.EnablePlanSchedulePresenter
import com.cysavio.facefitness.notify.ui.plan.schedule.ChangePlanSchedulePresenter
import dagger.Module
import dagger.Provides

@Module
class NotificationsModule {

    @Volatile private var presenterPlanNotifications: PlanNotificationsPresenter? = null

    @Volatile private var presenterEnablePlanSchedule : EnablePlanSchedulePresenter? = null

    @Volatile private var presenterChangePlanSchedule : ChangePlanSchedulePresenter? = null

    @Provides fun planNotificationsPresenter(
        navRepo: NavigationRepository,
        schedulers: SchedulersHolder
    ): PlanNotificationsPresenter =
        presenterPlanNotifications ?: synchronized(this) {
            // Second check under the lock stops a thread that waited here from building a
            // duplicate after another thread stored one.
            presenterPlanNotifications ?: PlanNotificationsPresenter(navRepo, schedulers).also {
                this.presenterPlanNotifications = it
            }
        }

    @Provides fun enablePlanSchedulePresenter(
        navRepo: NavigationRepository
    ): EnablePlanSchedulePresenter =
        presenterEnablePlanSchedule ?: synchronized(this) {
            presenterEnablePlanSchedule
                    ?: EnablePlanSchedulePresenter(navRepo).also {
                this.presenterEnablePlanSchedule = it
            }
        }

    /**
     * Once a presenter is cached, arguments passed on later calls are ignored and the first
     * caller's dependencies stay bound.
     */
    @Provides fun changePlanSchedulePresenter(
        notifyRepo: NotificationsRepository,
        enablePlanSchedulePresenter: EnablePlanSchedulePresenter,
        navRepo: NavigationRepository,
        schedulers: SchedulersHolder
    ): ChangePlanSchedulePresenter =
        presenterChangePlanSchedule ?: synchronized(this) {
            presenterChangePlanSchedule
                ?: ChangePlanSchedulePresenter(
                    notifyRepo,
                    enablePlanSchedulePresenter,
                    navRepo,
                    schedulers
                ).also {
                    this.presenterChangePlanSchedule = it
                }
        }

}
