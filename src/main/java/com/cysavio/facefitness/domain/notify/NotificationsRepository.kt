/*
 * Notification operations across groups: add typed requests, remove or check a group, react to
 * plan, gift and app foreground or background events, and read, set or default the plan schedule
 * along with whether to suggest setting it.
 */
package com.cysavio.facefitness.domain.notify

import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule

interface NotificationsRepository {
    fun <T> add(request: NotifyRequest<T>)
    fun remove(group: NotificationGroup)

    fun areAllowed(group: NotificationGroup): Boolean

    fun notifyPlanCompleted()
    fun notifyGiftOpened()

    fun notifyApplicationInBackground()
    fun notifyApplicationInForeground()

    fun getPlanSchedule(): PlanNotificationsSchedule?
    fun setPlanSchedule(schedule: PlanNotificationsSchedule)
    fun setDefaultPlanSchedule()
    fun isPlanScheduleSet(): Boolean

    val canChangePlanSchedule: Boolean
    val suggestSetPlanSchedule: Boolean
    fun notifyPlanScheduleSuggested()

}
