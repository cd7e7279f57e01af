/*
 * A subscription offer screen that shows prices under a trial switch, with a close button that
 * appears after a countdown. Setup runs in init: it inflates the layout, records the switch state,
 * wires the listener, draws the unchecked offer, tints the views, sets the bottom title and starts
 * the close timer. When prices arrive or the switch toggles, control goes through setPrices or
 * handleAction to one of two configure methods. Each configure method rewrites the proposal texts
 * and the button, then stores the state it drew in isSwitchChecked.
 */
package com.cysavio.facefitness.monet.ui.sub.milk.view

import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.local.repo.pay.model.Price
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.ui.sub.milk.util.MilkSharedPrefsUtil

import java.util.HashMap

class SecondScreenCompoundView : AbstractCompoundView {

    /**
     * Holds the state drawn last, not a live read of the switch: each configure method sets it as
     * its final step.
     */
    var isSwitchChecked = false

    private var _isTrialAvailable = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Layout must be inflated before any findViewById below, or every lookup would return
        // null.
        inflate(context, R.layout.layout_start_second_screen, this)
        isSwitchChecked = findViewById<SwitchCompat>(R.id.switch_trial).isChecked
        initListeners()
        // The unchecked texts are drawn here whatever state the inflated switch has, and before
        // any prices are submitted.
        configureBottomProposalTitleUnchecked()
        configureColor()
        configureTextValuesAndSizes()
        startTimer()
    }

    override fun submitPrices(newPrices: HashMap<String, Price>) {
        // The parent stores the prices first, so the price getters used while redrawing see the
        // new values.
        super.submitPrices(newPrices)
        setPrices()
    }

    /**
     * Keeps the flag and hides the trial block when no trial is offered.
     */
    override fun submitIsTrialAvailable(isAvailable: Boolean) {
        _isTrialAvailable = isAvailable
        hideSwitch(!isAvailable)
    }

    private fun hideSwitch(hide: Boolean) {
        if (hide) {
            findViewById<ConstraintLayout>(R.id.trial_proposal_layout).visibility = View.GONE
            // Hiding also draws the unchecked offer and clears isSwitchChecked, so the screen no
            // longer shows the trial wording. The switch widget's own checked value is not changed
            // here.
            handleAction(false)
        }else {
            findViewById<ConstraintLayout>(R.id.trial_proposal_layout).visibility = View.VISIBLE
        }
    }

    private fun initListeners() {
        findViewById<SwitchCompat>(R.id.switch_trial).setOnCheckedChangeListener { _, isChecked ->
            handleAction(isChecked)
        }
    }

    private fun handleAction(isChecked: Boolean) {
        if (isChecked) {
            configureBottomProposalTitleChecked()
        } else if (!isChecked) {
            configureBottomProposalTitleUnchecked()
        }
    }

    private fun configureColor() {
        val trialProposalView = findViewById<ConstraintLayout>(R.id.trial_proposal_layout)
        trialProposalView.setGradientDrawableColor(R.color.transparent_gray_50)

        val contentColor = context.getColor(R.color.fancy_black)
        // Walks exactly two levels below milk_woman_include. Only TextView and ImageView
        // grandchildren are tinted; direct children that are not ViewGroups are skipped.
        for (childFrameLayout in findViewById<LinearLayout>(R.id.milk_woman_include).children) {
            if (childFrameLayout is ViewGroup) {
                for (childTextView in childFrameLayout.children) {
                    when (childTextView) {
                        is TextView -> childTextView.setTextColor(contentColor)
                        is ImageView -> childTextView.setColorFilter(contentColor)
                    }
                }
            }
        }

        findViewById<LinearLayout>(R.id.button_trial)
            .background = ContextCompat.getDrawable(context, R.drawable.button3d_pink)
    }

    private fun configureTextValuesAndSizes() {
        val tvBottomTitle = findViewById<TextView>(R.id.txtvTitleBottom)
        val firstPart = tvBottomTitle.context.getString(R.string.subs_title_2_1)
        val secondPart = tvBottomTitle.context.getString(R.string.subs_title_2_2)
        // The two strings are joined with a newline so the title spans two lines. Its size is set
        // in pixels taken from a dimension resource.
        tvBottomTitle.text = "$firstPart\n$secondPart"
        tvBottomTitle.setTextSizeInPx(
            tvBottomTitle.context.dimen(R.dimen._28sdp)
        )
    }

    private fun configureBottomProposalTitleChecked() {
        // The price string is put into the template by plain text replacement of the literal "%s".
        val fullPrice = getWeekPrice()

        val fullPriceText = context.getString(R.string.subs_price_price)
            .replace("%s", fullPrice)

        val upperFirstPart = context.getString(R.string.subs_price1)
        val upperSecondPart = context.getString(R.string.subs_price2)
            .replace("%s", fullPriceText)

        // The spans split at the first part's length. For example, with "Try" (3 chars) and "then
        // 5" (6 chars), bold covers 0 to 3, and the 0.9 size covers 3 to 10, which includes the
        // newline.
        val upperTitle = SpannableString.valueOf("$upperFirstPart\n$upperSecondPart")
        upperTitle.apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                upperFirstPart.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                RelativeSizeSpan(0.9f),
                upperFirstPart.length,
                upperFirstPart.length + "\n".length + upperSecondPart.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // INVISIBLE rather than GONE keeps the text's space in the layout while the price is not
        // loaded, so nothing shifts when it appears.
        if (fullPrice.priceIsNotLoaded()) {
            findViewById<TextView>(R.id.tv_trial_proposal_upper).visibility = View.INVISIBLE
        } else if (!fullPrice.priceIsNotLoaded()) {
            findViewById<TextView>(R.id.tv_trial_proposal_upper).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_trial_proposal_upper).apply {
            text = upperTitle
            setTextSizeInPx(
                context.dimen(R.dimen._13sdp)
            )
        }


        val lowerTitle = context.getString(R.string.tumbler_3)
        findViewById<TextView>(R.id.tv_trial_proposal_lower).apply {
            text = lowerTitle
            setTextSizeInPx(
                context.dimen(R.dimen._12sdp)
            )
        }

        configureSubmitButton(true)
        isSwitchChecked = true
    }

    private fun configureBottomProposalTitleUnchecked() {
        // Despite the variable's name, this is the month price.
        val weekPrice = getMonthPrice()

        val weekPriceTitleText = context.getString(R.string.subs_period_1month)
            .replace("%s", weekPrice)
        val cancelText = context.getString(R.string.cancel_anytime)

        // The parts are joined by a single space rather than a newline, so the span end adds one
        // for the space.
        val upperTitle = SpannableString.valueOf("$weekPriceTitleText $cancelText")
        upperTitle.apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                weekPriceTitleText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                RelativeSizeSpan(0.9f),
                weekPriceTitleText.length,
                weekPriceTitleText.length + " ".length + cancelText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (weekPrice.priceIsNotLoaded()) {
            findViewById<TextView>(R.id.tv_trial_proposal_upper).visibility = View.INVISIBLE
        } else if (!weekPrice.priceIsNotLoaded()) {
            findViewById<TextView>(R.id.tv_trial_proposal_upper).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_trial_proposal_upper).apply {
            text = upperTitle
        }

        val lowerFirstPart = context.getString(R.string.tumbler_1)
        val lowerSecondPart = context.getString(R.string.tumbler_2)
        val lowerTitle = SpannableString.valueOf("$lowerFirstPart\n$lowerSecondPart")
        lowerTitle.apply {
            // Only the second line, plus the newline before it, is drawn at 0.73 of the base size;
            // the first line keeps the 14sdp base.
            setSpan(
                RelativeSizeSpan(0.73f),
                lowerFirstPart.length,
                lowerFirstPart.length + "\n".length + lowerSecondPart.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        findViewById<TextView>(R.id.tv_trial_proposal_lower).apply {
            text = lowerTitle
            setTextSizeInPx(
                context.dimen(R.dimen._14sdp)
            )
        }

        configureSubmitButton(false)
        isSwitchChecked = false
    }

    private fun configureSubmitButton(isChecked: Boolean) {
        val tvButtonText = findViewById<TextView>(R.id.text_button_trial)
        if (isChecked) {
            tvButtonText.setText(R.string.subscr_button)
        } else if (!isChecked) {
            tvButtonText.setText(R.string.continue_subscription)
        }
        // The button text is all caps only in the checked state.
        tvButtonText.isAllCaps = isChecked

        // The size is applied only when a config is present and is read in points
        // (COMPLEX_UNIT_PT), not pixels. Without a config the size from the layout stays.
        config?.let {
            tvButtonText.setTextSize(
                TypedValue.COMPLEX_UNIT_PT,
                it.buttonTextSize
            )
        }
    }

    private fun setPrices() {
        // Reads the switch widget itself, not isSwitchChecked, to choose which offer to redraw
        // with the new prices.
        val isChecked = findViewById<SwitchCompat>(R.id.switch_trial).isChecked
        if (isChecked) {
            configureBottomProposalTitleChecked()
        } else if (!isChecked) {
            configureBottomProposalTitleUnchecked()
        }
    }

    // Counts down before revealing the close button, unless it was already revealed once
    override fun startTimer(){
        // The stored flag is compared with the literal "closed"; any other value, including none,
        // starts the countdown.
        if (MilkSharedPrefsUtil.getCloseButtonFlag(context) == "closed") {
            findViewById<TextView>(R.id.tv_close_time).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
        } else {
            // Ten seconds in total with a tick about every second; the timer is kept in the
            // inherited closeTimer field.
            closeTimer = object : CountDownTimer(10000, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division drops the fraction, for example 9400 ms gives 9.
                    val remainingSeconds = millisUntilFinished / 1000
                    findViewById<TextView>(R.id.tv_close_time).text = remainingSeconds.toString()
                }

                override fun onFinish() {

                    findViewById<TextView>(R.id.tv_close_time).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE

                    // Saving the flag here means later instances show the close icon at once, with
                    // no countdown.
                    MilkSharedPrefsUtil.setCloseButtonFlag(context)
                }
            }.start()
        }
    }

}
