/*
 * Shows a three-plan paywall screen (week, 12-week and lifetime cards) with a close button that
 * appears only after a countdown. The init block inflates the layout, starts the timer, selects
 * the 12-week plan and wires each card to setSelected. The stored selection and the trial flag
 * decide what the price caption under the cards says and what the submit button says. When new
 * prices or a new trial flag arrive through submitPrices or submitIsTrialAvailable, the price
 * texts and the button title are redrawn for whichever plan is selected at that moment.
 */
package com.cysavio.facefitness.monet.ui.sub.milk.view

import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.cysavio.facefitness.local.repo.pay.model.Price
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.ui.sub.milk.model.SubscriptionType
import com.cysavio.facefitness.monet.ui.sub.milk.util.MilkSharedPrefsUtil

import java.util.HashMap
import java.util.Locale

class FourthScreenCompoundView : AbstractCompoundView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var isTrialAvailable = false

    /**
     * Holds the currently highlighted plan, and this field is what the price caption and button
     * title read. setSelected assigns it before refreshing anything, because setCardSelection's
     * call to configureButtonTitle reads this field rather than its own argument.
     */
    var selectedSubscriptionType: SubscriptionType = SubscriptionType.THREE_MONTH

    init {
        LinearLayout.inflate(context, R.layout.layout_start_fourth_screen, this)
        startTimer()
        selectedSubscriptionType = SubscriptionType.THREE_MONTH
        setSelected(SubscriptionType.THREE_MONTH)
        findViewById<CardView>(R.id.cardWeek).setOnClickListener {
            setSelected(SubscriptionType.WEEK)
        }
        findViewById<CardView>(R.id.card12Weeks).setOnClickListener {
            setSelected(SubscriptionType.THREE_MONTH)
        }
        findViewById<CardView>(R.id.cardLifetime).setOnClickListener {
            setSelected(SubscriptionType.LIFETIME)
        }

        findViewById<TextView>(R.id.text_button_trial).text = context.getString(R.string.continue_subscription)
        findViewById<TextView>(R.id.tv_middle_promote).text = context.getString(R.string.subs_popular_save, "70%")

        findViewById<TextView>(R.id.tv12WeekTitle).text = context.getString(R.string.button_period_12week) + "\n" + context.getString(R.string.plan)
        findViewById<TextView>(R.id.tvWeekTitle).text = context.getString(R.string.subs_plan_1week) + "\n" + context.getString(R.string.plan)
    }

    /**
     * Redraws every price text and the button title after the superclass has taken the new map, so
     * the visible numbers match the latest prices.
     */
    override fun submitPrices(newPrices: HashMap<String, Price>) {
        super.submitPrices(newPrices)
        setPrices()
        configureButtonTitle()
    }

    /**
     * Stores the flag, then redraws prices and the button, since the 12-week button title depends
     * on it.
     */
    override fun submitIsTrialAvailable(isAvailable: Boolean) {
        this.isTrialAvailable = isAvailable
        setPrices()
        configureButtonTitle()
    }

    private fun changeSubmitButton(selectedGroupId: Int) {
        val text = if (selectedGroupId == R.id.group_year && isTrialAvailable) {
            context.getString(R.string.button_start).toUpperCase(Locale.getDefault()) + " " + context.getString(R.string.subs_year1)
        } else {
            context.getString(R.string.continue_subscription)
        }
        val textButtonTrial = findViewById<TextView>(R.id.text_button_trial)
        textButtonTrial.text = text
        config?.let {
            textButtonTrial.setTextSize(TypedValue.COMPLEX_UNIT_PT, it.buttonTextSize)
        }
    }

    /**
     * The week price and the 12-week per-week price are placed into the subs_price_price format.
     * The 12-week total and the lifetime price are shown as returned. The caption is then rebuilt
     * for the current selection so that it also shows fresh prices.
     */
    private fun setPrices() {
        val weekPrice: String = getWeekPrice()
        findViewById<TextView>(R.id.tvWeekPrice).text =
            context.getString(R.string.subs_price_price, weekPrice)
        val priceMonth3 = get3MonthPrice()
        val monthPerWeek = get3MonthPricePerWeek()
        findViewById<TextView>(R.id.tv3MonthPrice).text = priceMonth3
        findViewById<TextView>(R.id.tv3MonthPricePerWeek).text =
            context.getString(R.string.subs_price_price, monthPerWeek)
        findViewById<TextView>(R.id.tvLifetimePrice).text = getLifetimePrice()
        setCurrentPriceComment(selectedSubscriptionType)
    }

    /**
     * Builds the caption under the cards from the selected plan's price. The week plan uses the
     * week price, the 12-week plan uses its per-week price, and lifetime uses the one-off price.
     * Any other type gives an empty price.
     */
    private fun setCurrentPriceComment(selectedSubscriptionType: SubscriptionType) {
        val monthPerWeekPrice: String = when (selectedSubscriptionType) {
            SubscriptionType.WEEK -> getWeekPrice()
            SubscriptionType.THREE_MONTH -> {
                get3MonthPricePerWeek()
            }
            SubscriptionType.LIFETIME -> {
                getLifetimePrice()
            }
            else -> { "" }
        }
        // The price is put in by literal replacement of %s in the raw resource string, not by
        // getString formatting.
        val title = context.getString(R.string.subs_price_price)
            .replace("%s", monthPerWeekPrice)
        val minorText = context.getString(R.string.cancel_anytime)

        // For week and 12-week plans, only the price line is bold and the cancel_anytime line
        // stays plain. For example, a 12-character title bolds characters 0 to 11, leaving the
        // newline and the minor text regular. The lifetime plan has no cancel line, and its whole
        // text is bold.
        val p = if (selectedSubscriptionType != SubscriptionType.LIFETIME) {
            val p = SpannableString.valueOf("$title\n$minorText")
            p.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            p
        } else {
            val p = SpannableString.valueOf("$monthPerWeekPrice " + context.getString(R.string.button_lifetime))
            p.setSpan(StyleSpan(Typeface.BOLD), 0, p.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            p
        }
        findViewById<TextView>(R.id.tvCurrentPrice).text = p
    }

    private fun refreshSubmitButton() {
        when (selectedSubscriptionType) {
            SubscriptionType.MONTH -> changeSubmitButton(R.id.group_month)
            SubscriptionType.YEAR -> changeSubmitButton(R.id.group_year)
            SubscriptionType.WEEK -> changeSubmitButton(R.id.group_week)
            else -> {}
        }
    }

    /**
     * The close button's visibility depends on a saved flag. If the flag reads "closed", the
     * countdown is skipped and the close icon shows at once; otherwise a 10-second countdown runs
     * first.
     */
    override fun startTimer() {
        val textView = findViewById<TextView>(R.id.tv_close_time)
        val imageView = findViewById<ImageView>(R.id.iv_close)
        val context = context
        // Once the countdown has finished, the close button is shown right away on later visits
        if (MilkSharedPrefsUtil.getCloseButtonFlag(context) == "closed") {
            textView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
        } else {
            // Ticks every second for 10 seconds. The label shows whole seconds left by integer
            // division, so 9987 ms remaining displays as 9.
            closeTimer = object : CountDownTimer(10000, 1000) {
                override fun onTick(remains: Long) {
                    textView.text = (remains / 1000).toString()
                }
                // Swaps the countdown label for the close icon and records the flag that later
                // visits check.
                override fun onFinish() {
                    textView.visibility = View.GONE
                    imageView.visibility = View.VISIBLE
                    MilkSharedPrefsUtil.setCloseButtonFlag(context)
                }
            }.start()
        }
    }

    /**
     * Highlights only the wrapper whose plan matches. A type other than the three card types
     * leaves all three unhighlighted. The caption is then refreshed for the new plan.
     */
    private fun setSelected(selectedSubscriptionType: SubscriptionType) {
        this.selectedSubscriptionType = selectedSubscriptionType
        val card1 = findViewById<FrameLayout>(R.id.cardWeekWrapper)
        setCardSelection(card1, selectedSubscriptionType == SubscriptionType.WEEK)
        val card2 = findViewById<FrameLayout>(R.id.card12WeeksWrapper)
        setCardSelection(card2, selectedSubscriptionType == SubscriptionType.THREE_MONTH)
        val card3 = findViewById<FrameLayout>(R.id.cardLifetimeWrapper)
        setCardSelection(card3, selectedSubscriptionType == SubscriptionType.LIFETIME)
        setCurrentPriceComment(selectedSubscriptionType)
    }

    /**
     * The button title is refreshed on every call, so one selection refreshes it three times.
     * Selected wrappers get the green gradient, and the others are made transparent.
     */
    private fun setCardSelection(cardWrapper: FrameLayout, selected: Boolean) {
        configureButtonTitle()
        if (selected) {
            cardWrapper.background = ContextCompat.getDrawable(context, R.drawable.gradient_rounded_greeen)
        } else {
            cardWrapper.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        }
    }

    /**
     * The trial title appears only when the 12-week plan is selected and a trial is available.
     * Every other case uses the continue text.
     */
    private fun configureButtonTitle() {
        if (selectedSubscriptionType == SubscriptionType.THREE_MONTH) {
            if (isTrialAvailable) {
                findViewById<TextView>(R.id.text_button_trial).setText(R.string.android_subs_trial_title)
            } else {
                findViewById<TextView>(R.id.text_button_trial).setText(R.string.continue_subscription)
            }
        } else {
            findViewById<TextView>(R.id.text_button_trial).setText(R.string.continue_subscription)
        }
    }
}
