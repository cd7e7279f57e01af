/*
 * States for plan notifications in the UI: not suggested, being set, or being enabled with a
 * schedule. Both of the latter carry suggestRateAfter.
 */
package com.cysavio.facefitness.local.repo.nav

import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule

sealed class PlanNotificationsUIStatus {

    object NotSuggested : PlanNotificationsUIStatus()

    class Setting(val suggestRateAfter: Boolean) : PlanNotificationsUIStatus()

    class Enabling(val schedule: PlanNotificationsSchedule, val suggestRateAfter: Boolean) : PlanNotificationsUIStatus()
}
