/*
 * Provides a base LinearLayout for the subscription screens: it caches the latest prices and
 * offers helpers for styling subviews. Subclasses supply startTimer and submitIsTrialAvailable.
 * Attaching to the window starts the close countdown only when no timer exists, and detaching
 * cancels it and clears the reference.
 */
package com.cysavio.facefitness.monet.ui.sub.milk.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes

import com.cysavio.facefitness.domain.config.MilkWomanScreenConfig
import com.cysavio.facefitness.local.repo.pay.model.Price
import com.cysavio.facefitness.monet.R

abstract class AbstractCompoundView : LinearLayout {

    /**
     * Replaced whole, not merged, on each submitPrices call, keyed by product id strings read from
     * resources; starts empty, so every getter falls back until prices arrive.
     */
    private var _lastPrices = HashMap<String, Price>()
    var config: MilkWomanScreenConfig? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The countdown before the close button shows. It stops while the view is off the window and
     * starts again when the view comes back.
     */
    protected var closeTimer: CountDownTimer? = null

    protected abstract fun startTimer()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The null check keeps an attach from starting a second timer when the constructor or an
        // earlier attach already made one; after a detach the field is null, so the countdown
        // starts from the beginning.
        if (closeTimer == null) startTimer()
    }

    override fun onDetachedFromWindow() {
        // The timer is cancelled before super so no further ticks reach child views while the view
        // is detaching.
        closeTimer?.cancel()
        closeTimer = null
        super.onDetachedFromWindow()
    }

    open fun submitPrices(newPrices: HashMap<String, Price>) {
        _lastPrices = newPrices
    }

    abstract fun submitIsTrialAvailable(isAvailable: Boolean)

    /**
     * Looks the price up under the week id and returns its localized text, or the literal "%s"
     * when that id is missing; the six getters below follow the same rule with their own ids.
     */
    fun getWeekPrice(): String {
        return _lastPrices[context.getString(R.string.sub_id_week)]?.localized
            ?: "%s"
    }

    fun get3MonthPrice(): String {
        return _lastPrices[context.getString(R.string.sub_id_3month)]?.localized
            ?: "%s"
    }

    fun get3MonthPricePerWeek(): String {
        return _lastPrices[context.getString(R.string.sub_id_3month_per_week)]?.localized
            ?: "%s"
    }

    fun getMonthPrice(): String {
        return _lastPrices[context.getString(R.string.sub_id_month)]?.localized
            ?: "%s"
    }

    fun getYearPrice(): String {
        return _lastPrices[context.getString(R.string.sub_id_year)]?.localized
            ?: "%s"
    }

    fun getLifetimePrice(): String {
        return _lastPrices[context.getString(R.string.sub_id_lifetime)]?.localized
            ?: "%s"
    }

    fun getYearPerMonthPrice(): String {
        return _lastPrices[context.getString(R.string.sub_id_year_per_month)]?.localized
            ?: "%s"
    }

    /**
     * A "%s" fallback has no digit, so it reads as not loaded, while a string such as "$4.99"
     * reads as loaded.
     */
    protected fun String.priceIsNotLoaded() = !contains("\\d".toRegex())

    protected fun View.setGradientDrawableColor(@ColorRes color: Int) {
        // The view's background must already be a GradientDrawable, or this cast throws
        // ClassCastException.
        val bgShape = background as GradientDrawable
        bgShape.setColor(context.getColor(color))
    }

    protected fun TextView.setTextSizeInPx(textSizeInPx: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx.toFloat())
    }
}
