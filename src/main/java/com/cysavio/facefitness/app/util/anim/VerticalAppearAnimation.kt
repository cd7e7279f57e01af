/*
 * Expands a view vertically: toIdleState makes it visible at zero vertical scale, and config
 * animates scaleY up to 1.
 */
package com.cysavio.facefitness.app.util.anim

import android.view.View
import android.view.ViewPropertyAnimator

class VerticalAppearAnimation(
    duration: Long,
    delay: Long = 0L,
    onFinish: (() -> Unit)? = null
) : UtilAnimation(
    duration = duration,
    delay = delay,
    onFinish = onFinish) {

    override fun toIdleState(view: View): Unit = with(view) {
        visibility = View.VISIBLE
        scaleY = 0f
    }

    override fun config(animator: ViewPropertyAnimator): ViewPropertyAnimator =
        animator
            .scaleY(1f)

}
