/*
 * Shows a view as a bubble: its translationY goes from the screen height to that height minus the
 * bubble bottom margin over 400 ms. It then waits 2.5 s, fades out over 400 ms and becomes GONE.
 * Each applyTo first resets translation, visibility and alpha, so the same view can be shown
 * again.
 */
package com.cysavio.facefitness.common.util.anim

import android.app.Activity
import android.view.View

import com.cysavio.facefitness.common.R
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.util.func.metrics

class BottomBubbleAnimator(private val screenHeight: Int) {

    constructor(activity: Activity) : this(activity.metrics().heightPixels)

    fun applyTo(target: View) {
        val targetMarginBottom: Int = target.context.dimen(R.dimen.bottombubble_margin_bottom)
        val outOfScreenYPosition = screenHeight.toFloat()

        target.translationY = outOfScreenYPosition
        target.visibility = View.VISIBLE
        target.alpha = 1F

        // Example: with a 1920 px screen and a 64 px margin, translationY goes from 1920 to 1856.
        target.animate()
            .translationY((screenHeight - targetMarginBottom).toFloat())
            .setStartDelay(0L)
            .setDuration(400)
            .withEndAction { pop(target) }
            .start()
    }

    private fun pop(target: View) {
        target.animate()
            .alpha(0F)
            .setStartDelay(2500L)
            .setDuration(400)
            .withEndAction { target.visibility = View.GONE }
            .start()
    }
}
