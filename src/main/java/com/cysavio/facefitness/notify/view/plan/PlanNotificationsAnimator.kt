/*
 * Pulses the flickerSubmit view by animating its left and right margins together from zero to a
 * dimension-resource size and back, looping until stopButton cancels the animator kept in
 * animerButton.
 */
package com.cysavio.facefitness.notify.view.plan

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import com.cysavio.facefitness.notify.R

class PlanNotificationsAnimator(private val view: View) {

    private var animerButton: ValueAnimator? = null

    fun animateButton() {
        val target = view.findViewById<View>(R.id.flickerSubmit)
        // The cast throws unless the view's parent supplies FrameLayout params.
        val params = target.layoutParams as FrameLayout.LayoutParams

        val flickerSize = res.getDimensionPixelSize(com.cysavio.facefitness.common.R.dimen.plannotif_button_flicker_size)

        // Elvis binds looser than the chained calls, so an existing animator is neither rebuilt
        // nor restarted; stopButton clears it so the next call starts fresh.
        animerButton = animerButton ?: ValueAnimator.ofInt(0, flickerSize)
                .setDuration(3000)
                .apply {
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    addUpdateListener { animer ->
                        val margin = animer.animatedValue as Int

                        params.also {
                            it.leftMargin = margin
                            it.rightMargin = margin
                        }

                        // Setting the params again makes the view re-lay out with the new margins.
                        target.layoutParams = params
                    }
                    start()
                }
    }

    fun stopButton() {
        animerButton?.cancel()
        animerButton = null
    }

    private val res get() = view.context.resources
}
