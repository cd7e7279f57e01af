/*
 * Builds and edits the weekly plan reminder schedule. default and custom create new schedules;
 * addFailed adds a PLAN_FAILED check entry for today at 20:00 to the schedule it receives and
 * returns it, while removeFailed returns a new filtered schedule without today's PLAN_FAILED
 * entries.
 */
package com.cysavio.facefitness.notify.repo.notify

import com.cysavio.facefitness.domain.notify.plan.PlanNotificationData
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule

import java.util.ArrayList
import java.util.Calendar

class NotificationsScheduleProcessor() {

    /**
     * Produces seven PLAN_READY items, one for each index 0 through 6, all built with the same 9
     * and 0 arguments.
     */
    fun default(): PlanNotificationsSchedule {
        var items = ArrayList<PlanNotificationsSchedule.Item>(7)
        repeat(7) { i ->
            items.add(
                PlanNotificationsSchedule.Item(
                    PlanNotificationData.Type.PLAN_READY,
                    i,
                    9,
                    0
                )
            )
        }

        return custom(items)
    }

    fun custom(
        items: Collection<PlanNotificationsSchedule.Item>
    ): PlanNotificationsSchedule = items.fold(PlanNotificationsSchedule()) { schedule, item ->
        schedule.add(item)
        schedule
    }

    fun addFailed(schedule: PlanNotificationsSchedule): PlanNotificationsSchedule {
        val checkNotifTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 20)
            set(Calendar.MINUTE, 0) // 20:00
        }
        val checkPlanNotification = PlanNotificationsSchedule.Item(
            PlanNotificationData.Type.PLAN_FAILED,
            checkNotifTime
        )

        // Example: if today only has a PLAN_READY entry with hours 9, allow stays true and the
        // check entry is added; an entry today with hours 12 or more, or an existing PLAN_FAILED
        // entry, blocks it, which also prevents duplicates.
        var allow = true
        for (i in schedule) {
            // there is a notification for that day after 12:00
            val was = i.dayOfWeek == checkPlanNotification.dayOfWeek
            if (was && (i.type == PlanNotificationData.Type.PLAN_FAILED || i.hours >= 12)) {
                allow = false
                break
            }
        }

        if (allow) {
            schedule.add(checkPlanNotification)
        }

        return schedule
    }

    fun removeFailed(schedule: PlanNotificationsSchedule): PlanNotificationsSchedule {
        // This item is built from the current time only to get today's dayOfWeek for the
        // comparison.
        val checkPlanNotification = PlanNotificationsSchedule.Item(
            PlanNotificationData.Type.PLAN_FAILED,
            Calendar.getInstance()
        )

        // Keeps every entry except a PLAN_FAILED one on today's day, so entries for other days
        // remain.
        return schedule.filter {
            (it.type != checkPlanNotification.type)
                || (it.dayOfWeek != checkPlanNotification.dayOfWeek)
        }
    }

    /**
     * Copies the items that pass criteria into a fresh schedule and leaves the receiver unchanged.
     */
    private inline fun PlanNotificationsSchedule.filter(
        crossinline criteria: (PlanNotificationsSchedule.Item) -> Boolean
    ): PlanNotificationsSchedule = fold(PlanNotificationsSchedule()) { result, item ->
        if (criteria(item)) {
            result.add(item)
        }
        result
    }
}
