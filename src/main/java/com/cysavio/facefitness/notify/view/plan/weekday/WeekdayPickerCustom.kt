package com.cysavio.facefitness.notify.view.plan.weekday

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * A horizontal row of seven toggles, Monday first. Index 0 is MONDAY and 6 is SUNDAY, the order of
 * [Weekday].
 */
class WeekdayPickerCustom : LinearLayout {

    enum class Weekday(val calendarDay: Int) {
        MONDAY(Calendar.MONDAY),
        TUESDAY(Calendar.TUESDAY),
        WEDNESDAY(Calendar.WEDNESDAY),
        THURSDAY(Calendar.THURSDAY),
        FRIDAY(Calendar.FRIDAY),
        SATURDAY(Calendar.SATURDAY),
        SUNDAY(Calendar.SUNDAY)
    }

    private val toggles = ArrayList<SquareToggleButton>(Weekday.values().size)

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Checks exactly the given days; every other day is unchecked.
     */
    fun select(vararg days: Weekday) {
        Weekday.values().forEach { day ->
            toggles[day.ordinal].isChecked = day in days
        }
    }

    /**
     * Indices of the checked days in week order, 0 for Monday to 6 for Sunday. Empty when none is
     * checked.
     */
    fun checkAllWeekdaysSelected(): Collection<Int> =
        toggles.indices.filter { toggles[it].isChecked }

    private fun init() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Short names of the default locale; DateFormatSymbols indexes them by Calendar day.
        val names = DateFormatSymbols.getInstance().shortWeekdays
        Weekday.values().forEach { day ->
            val label = names[day.calendarDay]
            val toggle = SquareToggleButton(context).apply {
                // A toggle shows textOn or textOff, not text, so both carry the day name.
                textOn = label
                textOff = label
                // The button's own padding leaves too little of the square for a label on one line.
                setPadding(0, 0, 0, 0)
                isChecked = false
            }
            toggles.add(toggle)
            // Equal shares of the row, so all seven fit its width.
            addView(toggle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
