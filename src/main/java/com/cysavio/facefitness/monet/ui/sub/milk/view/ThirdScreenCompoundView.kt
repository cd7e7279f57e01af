/*
 * Shows a picker with three subscription options (year, month and week) and keeps the option
 * backgrounds, radio buttons, after-face image, button text and progress title in step with the
 * chosen option. Every constructor inflates the layout, gives the three option groups click
 * listeners with the same behaviour, starts the close countdown and preselects the year option.
 * Prices and the trial flag arrive later through the two submit overrides, which redraw the price
 * texts. The trial flag also changes the button text, and only for the year option.
 * selectedGroupCode holds the current choice, which callers read through getSelectedGroupCode.
 */
package com.cysavio.facefitness.monet.ui.sub.milk.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cysavio.facefitness.local.repo.pay.model.Price
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.ui.sub.milk.model.SubscriptionType
import com.cysavio.facefitness.monet.ui.sub.milk.util.MilkSharedPrefsUtil
import java.util.Locale

class ThirdScreenCompoundView : AbstractCompoundView {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_start_third_screen, this)
        findViewById<ConstraintLayout>(R.id.group_year).setOnClickListener(getListener())
        findViewById<ConstraintLayout>(R.id.group_month).setOnClickListener(getListener())
        findViewById<ConstraintLayout>(R.id.group_week).setOnClickListener(getListener())

        startTimer()

        // Year is the default choice. The code must be set here as well as the visuals, because
        // refreshSubmitButton and callers read the code, not the views.
        selectedGroupCode = SubscriptionType.YEAR
        changeGroupVisual(R.id.group_year)
        changeFaceImage(R.id.group_year)
        changeSubmitButton(R.id.group_year)
        changeTitleProgress(R.id.group_year)
    }

    /**
     * This setup repeats the single-argument constructor, so a change to one constructor must be
     * copied to all three.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_start_third_screen, this)
        findViewById<ConstraintLayout>(R.id.group_year).setOnClickListener(getListener())
        findViewById<ConstraintLayout>(R.id.group_month).setOnClickListener(getListener())
        findViewById<ConstraintLayout>(R.id.group_week).setOnClickListener(getListener())

        startTimer()

        selectedGroupCode = SubscriptionType.YEAR
        changeGroupVisual(R.id.group_year)
        changeFaceImage(R.id.group_year)
        changeSubmitButton(R.id.group_year)
        changeTitleProgress(R.id.group_year)
    }

    /**
     * This setup repeats the single-argument constructor, so a change to one constructor must be
     * copied to all three.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_start_third_screen, this)
        findViewById<ConstraintLayout>(R.id.group_year).setOnClickListener(getListener())
        findViewById<ConstraintLayout>(R.id.group_month).setOnClickListener(getListener())
        findViewById<ConstraintLayout>(R.id.group_week).setOnClickListener(getListener())

        startTimer()

        selectedGroupCode = SubscriptionType.YEAR
        changeGroupVisual(R.id.group_year)
        changeFaceImage(R.id.group_year)
        changeSubmitButton(R.id.group_year)
        changeTitleProgress(R.id.group_year)
    }

    /**
     * Stays false until submitIsTrialAvailable is called, so the view first shows the plain year
     * price and the continue text.
     */
    private var isTrialAvailable = false

    /**
     * The base class handles the new map first, and then all three price texts are redrawn from
     * the price getters.
     */
    override fun submitPrices(newPrices: HashMap<String, Price>) {
        super.submitPrices(newPrices)

        setPrices()
    }

    /**
     * The year text layout and the button text both depend on the flag, so both are rebuilt for
     * the current selection.
     */
    override fun submitIsTrialAvailable(isAvailable: Boolean) {
        isTrialAvailable = isAvailable

        setPrices()
        refreshSubmitButton()
    }

    fun getSelectedGroupCode() = selectedGroupCode
    /**
     * Property initializers run before any secondary constructor body, so this null never
     * overwrites the YEAR that the constructors assign.
     */
    private var selectedGroupCode: SubscriptionType? = null

    /**
     * Only year with a trial gets the upper-cased start label followed by the year string. Month,
     * week and year without a trial all get the continue text.
     */
    private fun changeSubmitButton(selectedGroupId: Int) {
        val buttonText = if (selectedGroupId == R.id.group_year && isTrialAvailable) {
            context.getString(R.string.button_start)
                .toUpperCase(Locale.getDefault()) + " " + context.getString(R.string.subs_year1)
        } else {
            context.getString(R.string.continue_subscription)
        }

        findViewById<TextView>(R.id.text_button_trial).apply {
            this.text = buttonText

            // The button text size is only overridden when config is present, and the value is
            // read as points.
            config?.let { setTextSize(TypedValue.COMPLEX_UNIT_PT, it.buttonTextSize) }
        }
    }

    private fun changeTitleProgress(selectedGroupId: Int) {
        val text = when (selectedGroupId) {
            R.id.group_year -> context.getString(R.string.progress_year)
            R.id.group_month -> context.getString(R.string.progress_month)
            R.id.group_week -> context.getString(R.string.progress_week)
            else -> throw java.lang.RuntimeException("SelectedGroupId is not supported. Id: $selectedGroupId")
        }

        findViewById<TextView>(R.id.tv_title_progress).text = text.toUpperCase(Locale.getDefault())
    }

    /**
     * The selected group gets the _50 background colour and the other two get the _20 colour, and
     * only the matching radio is checked. Any other id leaves every group unchanged.
     */
    private fun changeGroupVisual(selectedGroupId: Int) {
        if (selectedGroupId == R.id.group_year) {
            val yearGroup = findViewById<ConstraintLayout>(R.id.group_year)
            changeColor(yearGroup, R.color.transparent_white_50)

            val monthGroup = findViewById<ConstraintLayout>(R.id.group_month)
            changeColor(monthGroup, R.color.transparent_white_20)

            val weekGroup = findViewById<ConstraintLayout>(R.id.group_week)
            changeColor(weekGroup, R.color.transparent_white_20)

            findViewById<RadioButton>(R.id.radioYear).isChecked = true
            findViewById<RadioButton>(R.id.radioMonth).isChecked = false
            findViewById<RadioButton>(R.id.radioWeek).isChecked = false
        } else if (selectedGroupId == R.id.group_month) {
            val yearGroup = findViewById<ConstraintLayout>(R.id.group_year)
            changeColor(yearGroup, R.color.transparent_white_20)

            val monthGroup = findViewById<ConstraintLayout>(R.id.group_month)
            changeColor(monthGroup, R.color.transparent_white_50)

            val weekGroup = findViewById<ConstraintLayout>(R.id.group_week)
            changeColor(weekGroup, R.color.transparent_white_20)

            findViewById<RadioButton>(R.id.radioYear).isChecked = false
            findViewById<RadioButton>(R.id.radioMonth).isChecked = true
            findViewById<RadioButton>(R.id.radioWeek).isChecked = false
        } else if (selectedGroupId == R.id.group_week) {
            val yearGroup = findViewById<ConstraintLayout>(R.id.group_year)
            changeColor(yearGroup, R.color.transparent_white_20)

            val monthGroup = findViewById<ConstraintLayout>(R.id.group_month)
            changeColor(monthGroup, R.color.transparent_white_20)

            val weekGroup = findViewById<ConstraintLayout>(R.id.group_week)
            changeColor(weekGroup, R.color.transparent_white_50)

            findViewById<RadioButton>(R.id.radioYear).isChecked = false
            findViewById<RadioButton>(R.id.radioMonth).isChecked = false
            findViewById<RadioButton>(R.id.radioWeek).isChecked = true
        }
    }

    /**
     * Any id other than the three groups leaves the current image in place.
     */
    private fun changeFaceImage(selectedGroupId: Int) {
        if (selectedGroupId == R.id.group_year) {
            val face = findViewById<ImageView>(R.id.ivAfter)
            face.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.face_year))
        } else if (selectedGroupId == R.id.group_month) {
            val face = findViewById<ImageView>(R.id.ivAfter)
            face.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.face_month))
        } else if (selectedGroupId == R.id.group_week) {
            val face = findViewById<ImageView>(R.id.ivAfter)
            face.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.face_week))
        }
    }

    private fun setPrices() {
        val week = getWeekPrice()

        val month = getMonthPrice()

        findViewById<TextView>(R.id.tv_price_week).text = week
        findViewById<TextView>(R.id.tv_price_month).text = month

        findViewById<TextView>(R.id.tv_price_year).apply {
            val yearText = context.getString(R.string.subs_year1)

            val yearPrice = getYearPrice()

            // With a trial, the text is the price, a newline and the year label. The price is bold
            // and the rest is 0.7 size. For example, with a 6-character price and a 4-character
            // label, bold covers 0–6 and the smaller span covers 6–11, which includes the newline.
            text = when {
                isTrialAvailable -> {
                    SpannableString.valueOf("${getYearPrice()}\n$yearText").apply {
                        setSpan(StyleSpan(Typeface.BOLD), 0, yearPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(RelativeSizeSpan(0.7f), yearPrice.length, yearPrice.length + yearText.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                !isTrialAvailable -> {
                    SpannableString.valueOf(yearPrice)
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * This maps the stored choice back to its group id. A null choice leaves the button as it is.
     */
    private fun refreshSubmitButton() {
        when (selectedGroupCode) {
            SubscriptionType.YEAR -> changeSubmitButton(R.id.group_year)
            SubscriptionType.MONTH -> changeSubmitButton(R.id.group_month)
            SubscriptionType.WEEK -> changeSubmitButton(R.id.group_week)
            else -> {}
        }
    }

    /**
     * Each call builds a new listener. Every update uses the clicked view's id before the choice
     * is stored, so an unknown id would throw in changeTitleProgress before reaching the when.
     */
    private fun getListener(): OnClickListener {
        return OnClickListener {
            changeGroupVisual(it.id)
            changeFaceImage(it.id)
            changeSubmitButton(it.id)
            changeTitleProgress(it.id)

            when (it.id) {
                R.id.group_year -> selectedGroupCode = SubscriptionType.YEAR
                R.id.group_month -> selectedGroupCode = SubscriptionType.MONTH
                R.id.group_week -> selectedGroupCode = SubscriptionType.WEEK
            }
        }
    }

    /**
     * A stored "closed" flag shows the close icon at once. Otherwise the countdown runs and then
     * sets that flag, so later views skip the wait.
     */
    override fun startTimer() {
        val ctx = context
        if (MilkSharedPrefsUtil.getCloseButtonFlag(ctx) == "closed") {
            findViewById<TextView>(R.id.tv_close_time).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
        } else {
            // This is a 10-second countdown with 1-second ticks. Each tick shows the remaining
            // whole seconds, for example 8,600 ms shows "8".
            closeTimer = object : CountDownTimer(10000, 1000) {
                override fun onTick(remains: Long) {
                    findViewById<TextView>(R.id.tv_close_time).text = (remains / 1000).toString()
                }

                override fun onFinish() {
                    findViewById<TextView>(R.id.tv_close_time).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
                    MilkSharedPrefsUtil.setCloseButtonFlag(ctx)
                }
            }.start()
        }
    }

    /**
     * The cast fails unless the group's background is a GradientDrawable. The colour is set on
     * that drawable in place.
     */
    private fun changeColor(view: View, colorId: Int) {
        val background = view.background as GradientDrawable
        background.setColor(view.context.getColor(colorId))
    }

}
