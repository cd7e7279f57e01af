/*
 * Makes a view visible at zero scale, then grows it to full size in both axes over duration after
 * delay.
 */
package com.cysavio.facefitness.app.util.anim

import android.view.View
import android.view.ViewPropertyAnimator

class ScaleInAnimation(
    duration: Long,
    delay: Long = 0L,
    onFinish: (() -> Unit)? = null
) : UtilAnimation(duration, delay, onFinish) {

    override fun toIdleState(view: View) {
        view.visibility = View.VISIBLE
        view.scaleX = 0f
        view.scaleY = 0f
    }

    override fun config(animator: ViewPropertyAnimator): ViewPropertyAnimator =
        animator.scaleX(1.0f)
            .scaleY(1.0f)
}
