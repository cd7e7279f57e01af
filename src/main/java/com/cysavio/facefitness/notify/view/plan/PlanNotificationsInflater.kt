/*
 * Inflates the plan-notifications layout into a given ViewGroup and hands its two placeholder
 * frames to the weekday and time pickers, so each fills its own slot. It then styles the title
 * from the view's XML attributes. The pickers are inflated before the attribute check, so they
 * appear even when attrs is null. The title's gravity and bottom margin come from styled
 * attributes with defaults, while its text and uppercase flag are read raw from the res-auto
 * namespace. Instances are created only through from().
 */
package com.cysavio.facefitness.notify.view.plan

import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.util.func.string
import com.cysavio.facefitness.common.util.func.toUpperCaseWithDefaultLocale
import com.cysavio.facefitness.notify.R
import com.cysavio.facefitness.notify.view.plan.time.TimePicker
import com.cysavio.facefitness.notify.view.plan.weekday.WeekdayPicker
import java.util.Locale

class PlanNotificationsInflater private constructor(private val target: ViewGroup) {

    fun inflate(attrs: AttributeSet?, weekdayPicker: WeekdayPicker, timePicker: TimePicker) {
        // Because attachToRoot is true, the layout is added to target and the returned root is
        // target itself, which is why findViewById on it reaches the placeholders.
        val root = LayoutInflater.from(target.context).inflate(R.layout.view_plan_notifications, target, true)

        val weekdayPickerPlaceholder = root.findViewById<FrameLayout>(R.id.placeholderWeekdayPicker)
        weekdayPicker.inflate(weekdayPickerPlaceholder)

        val timePickerPlaceholder = root.findViewById<FrameLayout>(R.id.placeholderTimePicker)
        timePicker.inflate(timePickerPlaceholder)

        // Without attributes the title keeps whatever the layout gives it, and none of the text,
        // gravity or margin below is applied.
        if (attrs == null) {
            return
        }
        val titleArray = target.context.obtainStyledAttributes(
            attrs,
            R.styleable.PlanNotificationsView
        )

        // Any value other than TITLE_GRAVITY_START, including the default 1, ends up horizontally
        // centered below.
        var alignment = titleArray.getInt(
            R.styleable.PlanNotificationsView_titleGravity,
            TITLE_GRAVITY_CENTER
        )

        val titleBottomMargin = titleArray.getDimensionPixelSize(
            R.styleable.PlanNotificationsView_titleBottomMargin,
            target.context.dimen(R.dimen.plannotif_titlebottommargin_default)
        )

        // Recycled once both typed reads are done; the reads below use attrs directly, not the
        // typed array.
        titleArray.recycle()


        val uppercaseTitleAttr: Boolean = attrs.getAttributeBooleanValue(NS, ATTR_TITLE_UPPERCASE, false)

        var title: String = attrs.string(target.context, NS, ATTR_TITLE_TEXT)

        if (uppercaseTitleAttr) {
            title = title.toUpperCaseWithDefaultLocale()
        }

        // The title view stays gone when the layout gives no title.
        root.findViewById<TextView>(R.id.txtvPlanTitle).apply {
            text = title
            gravity = if (alignment == TITLE_GRAVITY_START) Gravity.START else Gravity.CENTER_HORIZONTAL
            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = titleBottomMargin
            isVisible = title.isNotEmpty()
        }

    }

    private fun convertPointToSp(points: Float): Float {
        return points / 72 * Resources.getSystem().displayMetrics.densityDpi / Resources.getSystem().displayMetrics.scaledDensity
    }

    private fun getCurrentLocale(): Locale? {
        return Resources.getSystem().configuration.locales[0]
    }

    private fun isJapaneseLocale(locale: Locale): Boolean {
        return locale.toString().contains(Locale.JAPANESE.toString())
    }

    companion object {

        private const val NS = "http://schemas.android.com/apk/res-auto"
        private const val ATTR_TITLE_GRAVITY = "titleGravity"
        private const val ATTR_TITLE_TEXT = "titleText"
        private const val ATTR_TITLE_UPPERCASE = "uppercaseTitle"
        private const val ATTR_TITLE_MESSAGE_MARGIN = "titleBottomMargin"
        private const val ATTR_MESSAGE_TEXT = "messageText"
        private const val ATTR_BUTTON_TEXT = "buttonText"

        private const val TITLE_GRAVITY_START = 0
        private const val TITLE_GRAVITY_CENTER = 1

        /**
         * This is the only way to construct an inflater, and each one is bound to a single target.
         */
        fun from(target: ViewGroup): PlanNotificationsInflater {
            return PlanNotificationsInflater(target)
        }
    }

}
