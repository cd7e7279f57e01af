/*
 * Exposes the stored plan-suggested flag as read-only. notifyPlanSuggested is the only way to
 * change it here, and it only ever sets the flag to true.
 */
package com.cysavio.facefitness.notify.interact.plan

import android.content.Context

class PlanNotificationsInteractor(
    appContext: Context
) {
    private val storage = PlanNotificationsFlagStorage(appContext)

    val wasPlanSuggested: Boolean
        get() {
            return storage.wasPlanSuggested
        }

    fun notifyPlanSuggested() {
        storage.wasPlanSuggested = true
    }
}
