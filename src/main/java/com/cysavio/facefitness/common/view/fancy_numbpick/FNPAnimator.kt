package com.cysavio.facefitness.common.view.fancy_numbpick

import android.animation.ObjectAnimator
import android.animation.ValueAnimator

/**
 * Subclasses supply redrawView. Each animateScroll call builds a new ValueAnimator and passes
 * every interpolated offset to redrawView.
 */
internal abstract class FNPAnimator {

    // User parameters
    var duration: Long = 800
        set(value: Long) {
            // Zero is accepted; a zero-length run moves straight to offsetTo.
            if (value < 0) {
                throw IllegalArgumentException("Animation duration must be non-negative")
            }
            field = value
        }

    private var animator: ValueAnimator? = null

    /* Abstract interface */

    /**
     * Called on every animation step to redraw the view
     * @param newScrollOffset New state of the scroll component
     */
    abstract fun redrawView(newScrollOffset: Float)

    /* Public interface */

    /**
     * Animates scroll container from "offsetFrom" state to "offsetTo"
     * @param offsetFrom Scroll offset to start animation from
     * @param offsetTo Scroll offset to animate into
     */
    fun animateScroll(offsetFrom: Float, offsetTo: Float) {
        // This only replaces the stored reference. Callers cancel() first when an earlier run may
        // still be going, as the touch-down path does.
        animator = ObjectAnimator
            .ofFloat(offsetFrom, offsetTo)
            .setDuration(duration)
            .apply {
                addUpdateListener { animation ->
                    redrawView(animation.animatedValue as Float)
                }
                start()
            }
    }

    /**
     * Cancels current animation
     */
    fun cancel() {
        // Clearing the reference after cancelling makes repeated calls no-ops.
        animator?.cancel()
        animator = null
    }
}
