/*
 * Base for one-shot view animations: start resets the view with toIdleState, lets a subclass set
 * targets in config, applies duration and delay, and on end calls toFinalState, then onFinish.
 */
package com.cysavio.facefitness.app.util.anim

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator

abstract class UtilAnimation(
    private val duration: Long,
    private val delay: Long = 0L,
    private var onFinish: (() -> Unit)? = null
) {

    companion object {
        fun cancel(target: View) {
            target.animate().cancel()
        }
    }

    /**
     * Replaces the callback for later runs; null clears it.
     */
    fun setOnFinishListener(listener: (() -> Unit)?) {
        onFinish = listener
    }

    abstract fun toIdleState(view: View)
    abstract fun config(animator: ViewPropertyAnimator): ViewPropertyAnimator
    open fun toFinalState(view: View) {}

    fun start(target: View) {
        toIdleState(target)
        // The listener replaces any earlier one on this view's shared animator, so only the latest
        // start gets end callbacks.
        config(target.animate())
            .setDuration(duration)
            .setStartDelay(delay)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    toFinalState(target)
                    onFinish?.invoke()
                }

                override fun onAnimationCancel(p0: Animator) {}

                override fun onAnimationRepeat(p0: Animator) {}
            })
            .start()
    }
}
