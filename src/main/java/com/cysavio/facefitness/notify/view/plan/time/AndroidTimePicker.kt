/*
 * Adapts Android's TimePicker widget to the TimePicker interface, inflating it into a placeholder
 * and forwarding hours and minutes to it. inflate must run before either property is used, since
 * the widget reference is only set there.
 */
package com.cysavio.facefitness.notify.view.plan.time

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cysavio.facefitness.notify.R
import java.util.Locale

class AndroidTimePicker : TimePicker {

    private lateinit var underlying: android.widget.TimePicker

    override var hours: Int
        get() = underlying.hour
        set(value) { underlying.hour = value }

    override var minutes: Int
        get() = underlying.minute
        set(value) { underlying.minute = value }

    override fun inflate(target: ViewGroup) {
        val inflatedView: View = LayoutInflater.from(target.context).inflate(R.layout.plan_notifications_timepicker_android, target, true)
        underlying = inflatedView.findViewById(R.id.timePicker)

        val currentLanguage = Locale.getDefault().language
        // Compares only the language code, so en_US and en_GB both count as English.
        val inEnglish = currentLanguage == Locale("en").language

        // 12-hour view for English, 24-hour view otherwise
        underlying.setIs24HourView(inEnglish.not())
    }
}
