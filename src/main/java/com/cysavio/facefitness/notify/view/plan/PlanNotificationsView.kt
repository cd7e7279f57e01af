/*
 * A vertical LinearLayout custom view that lets the user pick weekdays and a time for plan-ready
 * notifications. Each constructor inflates its content through PlanNotificationsInflater, passing
 * its weekday and time pickers so they are laid out before any other call. hours and minutes
 * delegate to the time picker. buildSchedule turns the picker state into a schedule, and
 * displaySchedule loads one back. Submit and cancel listeners are bound by view id, so they can
 * only be set after construction.
 */
package com.cysavio.facefitness.notify.view.plan

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationData
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule
import com.cysavio.facefitness.notify.R
import com.cysavio.facefitness.notify.view.plan.time.AndroidTimePicker
import com.cysavio.facefitness.notify.view.plan.time.TimePicker
import com.cysavio.facefitness.notify.view.plan.weekday.DavidProdingersWeekdayPicker
import com.cysavio.facefitness.notify.view.plan.weekday.WeekdayPicker

class PlanNotificationsView : LinearLayout {

    private val dayPicker: WeekdayPicker = DavidProdingersWeekdayPicker()

    private val timePicker: TimePicker = AndroidTimePicker()

    /**
     * AndroidTimePicker sets its widget during inflate, and every constructor inflates first, so
     * these accessors are usable once the view exists.
     */
    var hours: Int
        get() {
            return timePicker.hours
        }
        set(value) { timePicker.hours = value }

    var minutes: Int
        get() {
            return timePicker.minutes
        }
        set(value) { timePicker.minutes = value }

    constructor(context: Context) : super(context) {
        inflate(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(attrs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setOnSubmitListener(listener: () -> Unit) {
        val tvSubmit = findViewById<TextView>(R.id.buSubmit)
        tvSubmit.setOnClickListener {
            listener()
        }
    }

    fun cancelListener(listener: () -> Unit) {
        val tvCancel = findViewById<TextView>(R.id.plan_notify_tv_cancel)
        tvCancel.setOnClickListener {
            listener()
        }
    }

    fun buildSchedule(): PlanNotificationsSchedule {
        val schedule = PlanNotificationsSchedule()
            // Builds one item per selected day, all sharing the single picked time, so Monday and
            // Wednesday at 8:30 give two items and no selected days give an empty schedule.
            dayPicker.getSelectedDays().forEach { eachSelectedDay ->
            schedule.add(
                PlanNotificationsSchedule.Item(
                    type = PlanNotificationData.Type.PLAN_READY,
                    dayOfWeek = eachSelectedDay,
                    hours = timePicker.hours,
                    min = timePicker.minutes
                )
            )
        }

        return schedule
    }

    fun displaySchedule(schedule: PlanNotificationsSchedule) {
        dayPicker.selectDays(schedule)

        // Only the first item's time is shown
        schedule.forEach { value ->
            timePicker.hours = value.hours
            timePicker.minutes = value.min
            // An empty schedule leaves the time picker as it was.
            return
        }
    }

    private fun inflate(attrs: AttributeSet?) {
        // Set before inflating so the layout's children stack vertically.
        orientation = VERTICAL

        PlanNotificationsInflater
            .from(this)
            .inflate(attrs, dayPicker, timePicker)
    }

}
