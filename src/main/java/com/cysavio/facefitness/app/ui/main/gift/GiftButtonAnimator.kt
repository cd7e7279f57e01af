/*
 * Runs a repeating attention effect on the gift button. Every three seconds, after a first
 * three-second wait, a background scheduler posts work to the main thread. That work flickers one
 * view and, if asked, wobbles the gift view by rotating it. start creates the scheduler only when
 * none exists, and stop shuts it down and clears it, so a start after stop begins a fresh cycle.
 */
package com.cysavio.facefitness.app.ui.main.gift

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.common.util.func.mainHandler
import com.cysavio.facefitness.common.util.func.setOnFinishListener
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal class GiftButtonAnimator(
    private val flickerView: View,
    private val giftView: View
) {
    private val animFlicker: Animation = AnimationUtils.loadAnimation(flickerView.context, R.anim.anim_giftbutton_flicker)

    private var executor: ScheduledExecutorService? = null

    fun start(animateGift: Boolean) {
        // A second start while one is running is ignored, even if it passes a different
        // animateGift value.
        executor = executor ?: createExecutor(animateGift)
    }

    fun stop() {
        executor?.shutdown()
        executor = null
    }

    private fun createExecutor(animateGift: Boolean): ScheduledExecutorService {
        flickerView.visibility = View.INVISIBLE
        return Executors.newSingleThreadScheduledExecutor()
            .also {
                it.scheduleAtFixedRate(
                    {
                        // Views may only be touched on the main thread, so the scheduler thread
                        // only posts the work to mainHandler.
                        mainHandler.post {
                            runFlickerAnimation()
                            if (animateGift) {
                                runGiftAnimation(22.5f, 2)
                            }
                        }
                    },
                    3000, 3000,
                    TimeUnit.MILLISECONDS
                )
            }
    }

    private fun runFlickerAnimation() {
        // Hides the flicker view again when the flicker animation finishes, so it shows only while
        // animating.
        animFlicker.setOnFinishListener { flickerView.visibility = View.INVISIBLE }
        flickerView.visibility = View.VISIBLE
        flickerView.startAnimation(animFlicker)
    }

    private fun runGiftAnimation(angle: Float, repeatCount: Int) {
        // With repeatCount 2 this is 10 quarter swings over the duration. Each full wobble takes 4
        // units, so the gift wobbles 2.5 times.
        val frameCount = 4f * repeatCount + 2
        giftView.animate()
            .setUpdateListener { animer ->
                val f = animer.animatedFraction
                // Resets the view to rest at the end, whatever float rounding leaves in r.
                if (f == 1.0f) {
                    giftView.rotation = 0f
                } else {
                    // This is the position on the wave, from 0 up to 4. At f = 0.15, 10 * 0.15 =
                    // 1.5, so r = 1.5 and giftRotation gives 22.5 * (2 - 1.5) = 11.25 degrees.
                    val r = frameCount * f % 4
                    giftView.rotation = giftRotation(angle, r)
                }
            }.setDuration(DURATION_ANIMATION)
            .start()
    }

    /**
     * Maps r to a triangle wave. It goes from 0 to angle while r is below 1, from angle down to
     * minus angle between 1 and 3, and back to 0 above 3.
     */
    private fun giftRotation(angle: Float, r: Float) = when {
        r < 1 -> angle * (0 + r)
        r > 3 -> angle * (r - 4)
        else -> angle * (2 - r)
    }

    companion object {
        private const val DURATION_ANIMATION = 1500L //ms
        private const val DURATION_STATIC = 1500L //ms
    }
}
