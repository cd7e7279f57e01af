/*
 * Contract for a weekday view: inflate it into a container, preselect days from a schedule, and
 * read the selected days back.
 */
package com.cysavio.facefitness.notify.view.plan.weekday

import android.view.ViewGroup
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule

interface WeekdayPicker {

    fun getSelectedDays(): Collection<Int>

    fun inflate(target: ViewGroup)

    fun selectDays(schedule: PlanNotificationsSchedule)
}
