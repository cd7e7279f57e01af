/*
 * Shrinks and moves a target view when offsets fed to onScroll rise above the bottom threshold,
 * and restores it when they fall below the top threshold. Extra views can have their top padding
 * or top margin animated between two values in step with the target. Call the setters, then
 * applyTo, then the extra-view methods, then feed offsets.
 */
package com.cysavio.facefitness.common.util.anim

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import kotlin.math.abs

class TitleOnScrollAnimator {

    private var target: View? = null

    /**
     * Offset the next crossing test starts from; the initial -1 is below both thresholds, so the
     * first accepted offset above scrollBot animates forward.
     */
    private var scrollOff: Int = -1
    /**
     * Every offset passed to onScroll, accepted or not; -1 means none has arrived yet.
     */
    private var scrollOffSubmitted: Int = -1
    private var lastAnimTime: Long = 0

    private val adjustedTopPad = mutableListOf<AdjustedViewHolder>()
    private val adjustedTopMarg = mutableListOf<AdjustedViewHolder>()

    private var rScale: Float = 0.5F
    private var xTransl: Float = 0F
    private var yTransl: Float = 0F
    private var adjTop = 0
    private var adjBottom = 0

    /**
     * Backward trigger at 72 and forward trigger at 96 by default; between them neither fires.
     */
    private var scrollTop: Int = 72
    private var scrollBot: Int = 96

    /**
     * Largest jump between consecutive offsets that is still animated; no setter changes it.
     */
    private var maxDelta = Int.MAX_VALUE
    private var durat = 500L

    fun scale(value: Float): TitleOnScrollAnimator {
        this.rScale = value
        return this
    }

    fun translationX(value: Int): TitleOnScrollAnimator {
        this.xTransl = value.toFloat()
        return this
    }

    fun translationY(value: Int): TitleOnScrollAnimator {
        this.yTransl = value.toFloat()
        return this
    }

    fun duration(value: Long): TitleOnScrollAnimator {
        this.durat = value
        return this
    }

    fun scrollValues(top: Int, bottom: Int): TitleOnScrollAnimator {
        // Rejects bottom below top; equal values leave no band, so each crossing flips the title.
        if (bottom < top) throw IllegalArgumentException("Top ($top) must be greater or equal to bottom ($bottom)")
        this.scrollTop = top
        this.scrollBot = bottom
        return this
    }

    fun applyTo(targetView: View): TitleOnScrollAnimator {
        this.target = targetView
        return this
    }

    //optional features applied after
    fun alsoPaddingTop(adjustedView: View, topValue: Int, bottomValue: Int): TitleOnScrollAnimator {
        return alsoAdjust(adjustedView, topValue, bottomValue, adjustedTopPad)
    }

    fun alsoMarginTop(adjustedView: View, topValue: Int, bottomValue: Int): TitleOnScrollAnimator {
        return alsoAdjust(adjustedView, topValue, bottomValue, adjustedTopMarg)
    }

    private fun alsoAdjust(
        adjustedView: View,
        topValue: Int,
        bottomValue: Int,
        holders: MutableList<AdjustedViewHolder>
    ): TitleOnScrollAnimator {
        // Extra views may only be added after applyTo has set the target.
        if (target == null) throw IllegalStateException("Optional features applied after")

        // The holder copies durat now, so later duration calls don't reach views already added.
        holders.add(
            AdjustedViewHolder(
                target = adjustedView,
                valueAtTop = topValue,
                valueAtBottom = bottomValue,
                animationDuration = durat
            )
        )
        return this
    }

    fun onScroll(newScrollOffset: Int) {
        //ignore first value
        if (scrollOffSubmitted >= 0) {
            if (abs(newScrollOffset - scrollOffSubmitted) <= maxDelta) {
                animate(newScrollOffset)
                scrollOff = newScrollOffset
            }
        }
        scrollOffSubmitted = newScrollOffset
    }

    private fun animate(newScrollOffset: Int) {
        when {
            // Tests compare with the last accepted offset. Example with 72/96: 100 to 70 runs
            // backward, 70 to 90 does nothing, 90 to 97 runs forward.
            scrollOff >= scrollTop && newScrollOffset < scrollTop -> {
                animateBackward()
            }
            scrollOff <= scrollBot && newScrollOffset > scrollBot -> {
                animateForward()
            }
        }
    }

    private fun animateForward() {
        // target is read with !!, so a crossing before applyTo throws.
        animate(target!!, rScale, xTransl, yTransl)
        animateAdjusted(useTopValues = false)
    }

    private fun animateBackward() {
        // Backward always returns to scale 1 and zero translation, not to any earlier values.
        animate(target!!, 1F, 0F, 0F)
        animateAdjusted(useTopValues = true)
    }

    private fun animate(
        target: View,
        scale: Float,
        deltaX: Float,
        deltaY: Float
    ) {
        target.animate()
            .scaleX(scale)
            .scaleY(scale)
            .translationX(deltaX)
            .translationY(deltaY)
            .setDuration(durat)
            .start()
    }

    private fun animateAdjusted(useTopValues: Boolean) {
        adjustedTopPad.forEach { it.animateTopPadding(useTopValues) }
        adjustedTopMarg.forEach { it.animateTopMargin(useTopValues) }
    }

    private class AdjustedViewHolder(
        val target: View,
        val valueAtTop: Int,
        val valueAtBottom: Int,
        val animationDuration: Long
    ) {

        fun animateTopPadding(useTopValue: Boolean) {
            val endValue = if (useTopValue) valueAtTop else valueAtBottom
            animateTopPadding(endValue)
        }

        fun animateTopMargin(useTopValue: Boolean) {
            val endValue = if (useTopValue) valueAtTop else valueAtBottom
            animateTopMargin(endValue)
        }

        private fun animateTopPadding(endValue: Int) {
            // Starting from the current padding lets a reversal continue from where the view is.
            val animer = ValueAnimator.ofInt(target.paddingTop, endValue)
            animer.addUpdateListener { newAnimer ->
                val newValue = newAnimer.animatedValue as Int
                // Sets left, right and bottom padding to 0 on every frame.
                target.setPadding(0, newValue, 0, 0)
            }

            animer.duration = animationDuration
            animer.start()
        }

        private fun animateTopMargin(endValue: Int) {
            // Only FrameLayout.LayoutParams are accepted; any other params throw before anything
            // animates.
            val lparams: FrameLayout.LayoutParams = if (target.layoutParams is FrameLayout.LayoutParams) {
                target.layoutParams as FrameLayout.LayoutParams
            } else {
                throw IllegalArgumentException("Can only animate children of ${FrameLayout::class.java}")
            }

            val animer = ValueAnimator.ofInt(
                (target.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                endValue
            )

            animer.addUpdateListener { newAnimer ->
                val newValue = newAnimer.animatedValue as Int
                lparams.topMargin = newValue
                // Reassigning layoutParams makes the view request a new layout, so the margin
                // change shows on each frame.
                target.layoutParams = lparams
            }

            animer.duration = animationDuration
            animer.start()
        }
    }

}
