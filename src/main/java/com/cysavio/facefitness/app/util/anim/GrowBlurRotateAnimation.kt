/*
 * Animates a view from full size, full opacity and zero rotation to scaleRatio size, fully
 * transparent and turned one full circle.
 */
package com.cysavio.facefitness.app.util.anim

import android.view.View
import android.view.ViewPropertyAnimator

class GrowBlurRotateAnimation(
    private val scaleRatio: Float,
    delay: Long,
    duration: Long = 500L,
    onFinish: (() -> Unit)? = null
) : UtilAnimation(duration, delay, onFinish) {

    override fun toIdleState(view: View) {
        view.visibility = View.VISIBLE
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
        // Starting from 0 means the 360 target always spins exactly one turn.
        view.rotation = 0f
    }

    override fun config(animator: ViewPropertyAnimator): ViewPropertyAnimator =
        animator.scaleX(scaleRatio)
            .scaleY(scaleRatio)
            .alpha(0f)
            .rotation(360f)
}
