/*
 * Slides a view off one edge and back in from the other, splitting duration in half: the base
 * start moves it to translatExit, then toFinalState jumps it to translatEnter and slides it back
 * to zero. With duration 600, each leg takes 300 ms; onReenter runs between the legs and onFinish
 * after the return leg.
 */
package com.cysavio.facefitness.app.util.anim

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator

abstract class ReenterAnimation private constructor(
    private val translatExit: Float,
    private val translatEnter: Float,
    private val duration: Long,
    delay: Long,
    private val onFinish: (() -> Unit)?
) : UtilAnimation(duration / 2, delay) {

    // Slides out towards the start edge and comes back in from the end edge
    class ExitToStart(
        screenWidth: Float,
        duration: Long,
        delay: Long = 0L,
        onFinish: (() -> Unit)? = null
    ) : ReenterAnimation(-screenWidth, screenWidth, duration, delay, onFinish)

    // Slides out towards the end edge and comes back in from the start edge
    class ExitToEnd(
        screenWidth: Float,
        duration: Long,
        delay: Long = 0L,
        onFinish: (() -> Unit)? = null
    ) : ReenterAnimation(screenWidth, -screenWidth, duration, delay, onFinish)

    private var onReenter: (() -> Unit)? = null
    /**
     * Cleared by toIdleState on every start, so cancelReenter affects only the run in progress.
     */
    private var canceled: Boolean = false

    override fun toIdleState(view: View) {
        canceled = false
        view.translationX = 0f
    }

    override fun config(animator: ViewPropertyAnimator): ViewPropertyAnimator =
        animator.translationX(translatExit)

    override fun toFinalState(view: View) {
        if (canceled) {
            view.translationX = 0f
        } else {
            onReenter?.invoke()
            view.setTranslationX(translatEnter)
            // Start delay is set to 0 because the view's animator would otherwise keep the
            // previous leg's delay.
            view.animate()
                .setStartDelay(0L)
                .translationX(0f)
                .setDuration(duration / 2)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {}

                    override fun onAnimationEnd(p0: Animator) {
                        onFinish?.invoke()
                    }

                    override fun onAnimationCancel(p0: Animator) {}

                    override fun onAnimationRepeat(p0: Animator) {}
                })
                .start()
        }
    }

    fun setOnReenterStartListener(listener: () -> Unit) {
        onReenter = listener
    }

    fun removeOnReenterStartListener() {
        onReenter = null
    }

    fun cancelReenter() {
        canceled = true
    }
}
