/*
 * Adapts a WeekdayPickerCustom view to the WeekdayPicker interface. inflate adds the layout to the
 * target and keeps its dayPicker view. selectDays maps each schedule entry's dayOfWeek to a
 * Weekday constant, and getSelectedDays reads the selection back. inflate must run first, because
 * both other methods use the lateinit picker.
 */
package com.cysavio.facefitness.notify.view.plan.weekday

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule
import com.cysavio.facefitness.notify.R

class DavidProdingersWeekdayPicker : WeekdayPicker {

    /**
     * Set only by inflate; using it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var picker: WeekdayPickerCustom

    override fun getSelectedDays(): Collection<Int> = picker.checkAllWeekdaysSelected()

    override fun inflate(target: ViewGroup) {
        val context = target.context
        picker = LayoutInflater
            .from(context)
            .inflate(R.layout.plan_notifications_weekdaypicker_dpro, target, true)
            .findViewById(R.id.dayPicker)
    }

    override fun selectDays(schedule: PlanNotificationsSchedule) {
        picker.select(
            *schedule.asSequence()
                .map { it.dayOfWeek }
                .map {
                    // Day numbers run from 0 = Monday to 6 = Sunday, so 4 gives FRIDAY; any other
                    // value throws Error.
                    when (it) {
                        0 -> WeekdayPickerCustom.Weekday.MONDAY
                        1 -> WeekdayPickerCustom.Weekday.TUESDAY
                        2 -> WeekdayPickerCustom.Weekday.WEDNESDAY
                        3 -> WeekdayPickerCustom.Weekday.THURSDAY
                        4 -> WeekdayPickerCustom.Weekday.FRIDAY
                        5 -> WeekdayPickerCustom.Weekday.SATURDAY
                        6 -> WeekdayPickerCustom.Weekday.SUNDAY
                        else -> throw Error("Unknown weekday ${it}")
                    }
                }
                .toList()
                .toTypedArray())
    }
}
