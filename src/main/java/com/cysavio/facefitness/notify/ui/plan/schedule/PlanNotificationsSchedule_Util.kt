package com.cysavio.facefitness.notify.ui.plan.schedule

import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule

/**
 * Adds each item in iteration order; the schedule keeps itself sorted on every add.
 */
internal fun PlanNotificationsSchedule.addAll(items: Iterable<PlanNotificationsSchedule.Item>) {
    items.forEach { add(it) }
}
