/*
 * Builds one screen of a subscription offer. It inflates a layout with a trial switch, two
 * proposal texts, a submit button and a close control. Each constructor runs the same steps in
 * order: inflate, register the switch listener, render the unchecked texts, tint colors, start the
 * close countdown, then start the background animator. The switch picks one of two text setups:
 * the checked setup uses the weekly price and the unchecked setup uses the monthly price. Later
 * price or trial-availability submissions rebuild or force one of these setups, and both setups
 * write isSwitchChecked.
 */
package com.cysavio.facefitness.monet.ui.sub.milk.view

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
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
import androidx.core.view.children

import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.util.func.metrics
import com.cysavio.facefitness.common.view.big_image.BigImageView
import com.cysavio.facefitness.local.repo.pay.model.Price
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.ui.sub.milk.animator.TrialSuggestMainAnimator
import com.cysavio.facefitness.monet.ui.sub.milk.util.MilkSharedPrefsUtil

class FirstScreenCompoundView : AbstractCompoundView {
    /**
     * Read from the switch after inflation, then overwritten by each configure method. It
     * therefore reflects the last text setup applied, which can differ from the switch itself
     * after hideSwitch.
     */
    var isSwitchChecked: Boolean = false
    private var _isTrialAvailable: Boolean = false

    /**
     * False hides the proposal block and forces the unchecked texts. True only makes the block
     * visible and leaves the current texts as they are.
     */
    override fun submitIsTrialAvailable(isAvailable: Boolean) {
        _isTrialAvailable = isAvailable
        hideSwitch(isAvailable.not())
    }

    /**
     * The base class runs first, then the texts are rebuilt for the switch's current state.
     */
    override fun submitPrices(newPrices: HashMap<String, Price>) {
        super.submitPrices(newPrices)
        setPrices()
    }

    private fun hideSwitch(hide: Boolean) {
        if (hide) {
            findViewById<ConstraintLayout>(R.id.trial_proposal_layout).visibility = View.GONE
            // Only the texts change here; the switch keeps its checked state, which setPrices
            // reads later.
            handleAction(isChecked = false)
        } else {
            findViewById<ConstraintLayout>(R.id.trial_proposal_layout).visibility = View.VISIBLE
        }
    }

    private fun handleAction(isChecked: Boolean) {
        when {
            isChecked -> {
                configureBottomProposalTitleChecked()
            }
            isChecked.not() -> {
                configureBottomProposalTitleUnchecked()
            }
        }
    }

    constructor(context: Context) : super(context) {
        // Inflation must come before every findViewById below. The cast requires the context to be
        // an Activity, otherwise it throws ClassCastException.
        LinearLayout.inflate(getContext(), R.layout.layout_start_first_screen, this)
        isSwitchChecked = findViewById<SwitchCompat>(R.id.switch_trial).isChecked
        initListeners()
        // The first render is always the unchecked setup, whatever state the switch inflated with,
        // so isSwitchChecked ends up false.
        configureBottomProposalTitleUnchecked()
        configureColor()
        startTimer()
        TrialSuggestMainAnimator().start(
            findViewById<BigImageView>(R.id.imgv_back),
            (getContext() as Activity).metrics(true).heightPixels
         )
    }

    /**
     * Same setup order as the single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LinearLayout.inflate(getContext(), R.layout.layout_start_first_screen, this)
        isSwitchChecked = findViewById<SwitchCompat>(R.id.switch_trial).isChecked
        initListeners()
        configureBottomProposalTitleUnchecked()
        configureColor()
        startTimer()
        TrialSuggestMainAnimator().start(
            findViewById<BigImageView>(R.id.imgv_back),
            (getContext() as Activity).metrics(true).heightPixels
        )
    }

    /**
     * Same setup order as the other constructors.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LinearLayout.inflate(getContext(), R.layout.layout_start_first_screen, this)
        isSwitchChecked = findViewById<SwitchCompat>(R.id.switch_trial).isChecked
        initListeners()
        configureBottomProposalTitleUnchecked()
        configureColor()
        startTimer()
        TrialSuggestMainAnimator().start(
            findViewById<BigImageView>(R.id.imgv_back),
            (getContext() as Activity).metrics(true).heightPixels
        )
    }

    private fun initListeners() {
        // The listener fires only on later changes, so the constructor renders the initial texts
        // itself.
        findViewById<SwitchCompat>(R.id.switch_trial).setOnCheckedChangeListener { _, isChecked ->
            handleAction(isChecked)
        }
    }

    /**
     * Tints the proposal background, then walks exactly two levels of the included layout. Only
     * direct children of its child ViewGroups are recolored; deeper views and direct non-group
     * children are left as they are.
     */
    private fun configureColor() {
        val proposalLayout = findViewById<ConstraintLayout>(R.id.trial_proposal_layout)
        proposalLayout.setGradientDrawableColor(color = R.color.transparent_gray_50)
        val fancyWhiteColor = context.getColor(R.color.fancy_white)
        val includeLayout = findViewById<LinearLayout>(R.id.milk_woman_include)

        for (secondLayer in includeLayout.children) {
            if (secondLayer is ViewGroup) {
                for (targetView in secondLayer.children) {
                    when (targetView) {
                        is TextView -> targetView.setTextColor(fancyWhiteColor)
                        is ImageView -> targetView.setColorFilter(fancyWhiteColor)
                    }
                }
            }
        }
    }

    /**
     * Builds a two-line upper text: the first string, a newline, then the second string with the
     * formatted weekly price inserted.
     */
    private fun configureBottomProposalTitleChecked() {
        val weekPrice = getWeekPrice()
        val pricePattern = context.getString(R.string.subs_price_price)
        // replace substitutes every literal "%s"; this is not format-based, so other placeholders
        // stay untouched.
        val updatedPricePattern = pricePattern.replace("%s", weekPrice)

        val firstPartPattern = context.getString(R.string.subs_price1)

        val secondPartPattern = context.getString(R.string.subs_price2)
        val updatedSecondPartPattern = secondPartPattern.replace("%s", updatedPricePattern)

        val patternWithNewLineSplitter =
            "$firstPartPattern" + "\n" + updatedSecondPartPattern
        val titleString =
            SpannableString.valueOf(patternWithNewLineSplitter)

        // configure style of chosen subscript
        val firstSubscriptionStartPos = 0
        // Example: a first part of 10 chars and a second line of 20 gives a 31-char string. Bold
        // covers 0..10, and the 0.9 size covers 10..31, which is the newline plus the whole second
        // line.
        val firstSubscriptionEndPos = firstPartPattern.length
        titleString.setSpan(
            StyleSpan(Typeface.BOLD),
            firstSubscriptionStartPos,
            firstSubscriptionEndPos,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        titleString.setSpan(
            RelativeSizeSpan(0.9f),
            firstSubscriptionEndPos,
            firstSubscriptionEndPos +
                    updatedSecondPartPattern.length +
                    1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // INVISIBLE keeps the view's space in the layout while the price is missing. The text is
        // still assigned below, so it shows once a later setPrices call makes it visible.
        val isPriceNotLoaded = weekPrice.priceIsNotLoaded()
        if (isPriceNotLoaded) {
            findViewById<TextView>(R.id.tv_trial_proposal_upper).visibility = View.INVISIBLE
        } else if (isPriceNotLoaded.not()) {
            findViewById<TextView>(R.id.tv_trial_proposal_upper).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_trial_proposal_upper).run {
            text = titleString
            // The checked setup sets an explicit size here. The unchecked setup does not resize
            // the upper text, so it keeps whatever size was set last.
            this.setTextSizeInPx(context.dimen(R.dimen._14sdp))
        }

        findViewById<TextView>(R.id.tv_trial_proposal_lower).run {
            text = context.getString(R.string.tumbler_3)
            this.setTextSizeInPx(context.dimen(R.dimen._12sdp))
        }

        // The button and the flag are updated last, after both texts.
        configureSubmitButton(isChecked = true)
        this.isSwitchChecked = true
    }

    /**
     * Builds a single-line upper text, "monthly price" then a space and the cancel string, plus a
     * two-line lower text from two fixed strings.
     */
    private fun configureBottomProposalTitleUnchecked() {

        val price = getMonthPrice()
        val pricePattern = context.getString(R.string.subs_period_1month)
        val updatedPricePattern = pricePattern.replace("%s", price)

        val firstLineFreeMilk = context.getString(R.string.cancel_anytime)

        val updatedPricePatternWithStangeSplitter =
            "$updatedPricePattern" + " $firstLineFreeMilk"

        val subWithFreeString =
            SpannableString.valueOf(updatedPricePatternWithStangeSplitter)

        val firstSubscriptionStartPos = 0
        // Bold spans only the formatted price part, starting at 0.
        val firstSubscriptionEndPos = updatedPricePattern.length

        subWithFreeString.setSpan(
            StyleSpan(Typeface.BOLD),
            firstSubscriptionStartPos,
            firstSubscriptionEndPos,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        subWithFreeString.setSpan(
            RelativeSizeSpan(0.9f),
            firstSubscriptionEndPos,
            firstSubscriptionEndPos + firstLineFreeMilk.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val firstLineFreeMilkAlt = context.getString(R.string.tumbler_1)

        val secondLineFreeMilkAlt = context.getString(R.string.tumbler_2)

        val freeMilkWith =
            firstLineFreeMilkAlt + "\n" + secondLineFreeMilkAlt
        val freeMilkWithString =
            SpannableString.valueOf(freeMilkWith)

        // Example: a first line of 8 chars and a second of 10 gives a 19-char string. The 0.73
        // size covers 8..19, so only the newline and the second line shrink.
        val firstLineFreeMilkEndPos = firstLineFreeMilkAlt.length
        val secondLineFreeMilkAltEndPos =
            firstLineFreeMilkEndPos +
                    secondLineFreeMilkAlt.length +
                    1

        freeMilkWithString.setSpan(
            RelativeSizeSpan(0.73f),
            firstLineFreeMilkEndPos,
            secondLineFreeMilkAltEndPos,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Same visibility rule as the checked setup, keyed on the monthly price.
        val isPriceNotLoaded = price.priceIsNotLoaded()
        if (isPriceNotLoaded) {
            findViewById<TextView>(R.id.tv_trial_proposal_upper).visibility = View.INVISIBLE
        } else if (isPriceNotLoaded.not()) {
            findViewById<TextView>(R.id.tv_trial_proposal_upper).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_trial_proposal_upper).run {
            text = subWithFreeString
        }

        findViewById<TextView>(R.id.tv_trial_proposal_lower).run {
            text = freeMilkWithString
            this.setTextSizeInPx(context.dimen(R.dimen.not_sure_yet_text_size))
        }

        configureSubmitButton(isChecked = false)
        isSwitchChecked = false
    }

    /**
     * Swaps the button label between the two setups. Caps are on only when checked. The size is
     * applied in points, and only when the base-class config is non-null.
     */
    private fun configureSubmitButton(isChecked: Boolean) {
        findViewById<TextView>(R.id.text_button_trial).run {
            if (isChecked) setText(R.string.subscr_button)
            else if (isChecked.not()) setText(R.string.continue_subscription)

            isAllCaps = isChecked
            config?.let {
                setTextSize(TypedValue.COMPLEX_UNIT_PT, it.buttonTextSize)
            }
        }
    }

    private fun setPrices() {
        // Reads the switch itself, not isSwitchChecked, so a switch left checked after hideSwitch
        // brings the checked texts back here.
        val isChecked = findViewById<SwitchCompat>(R.id.switch_trial).isChecked
        when {
            isChecked -> {
                configureBottomProposalTitleChecked()
            }
            isChecked.not() -> {
                configureBottomProposalTitleUnchecked()
            }
        }
    }

    /**
     * Once the stored flag equals "closed", the close icon shows at once. Otherwise a 10 s
     * countdown shows the remaining seconds, then reveals the icon and stores the flag, so later
     * screens skip the countdown.
     */
    override fun startTimer() {
        // A local copy of the context is captured by the timer object for the prefs call in
        // onFinish.
        val context = context
        if (MilkSharedPrefsUtil.getCloseButtonFlag(context) == "closed") {
            findViewById<TextView>(R.id.tv_close_time).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
        } else {
            val time: Long = 10 * 1000L
            // The timer is kept in the base-class field closeTimer; nothing in this class cancels
            // it.
            closeTimer = object : CountDownTimer(time, 1000L) {
                override fun onTick(remains: Long) {
                    // Integer division truncates, so any remaining value from 9000 to 9999 ms
                    // displays "9".
                    findViewById<TextView>(R.id.tv_close_time).text = (remains / 1000).toString()
                }

                override fun onFinish() {
                    findViewById<TextView>(R.id.tv_close_time).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
                    MilkSharedPrefsUtil.setCloseButtonFlag(context)
                }

            }.start()
        }
    }
}
