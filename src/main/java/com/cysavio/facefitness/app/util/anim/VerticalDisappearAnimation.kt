/*
 * Collapses a view vertically: it starts visible at full vertical scale, config animates scaleY
 * down to 0, and toFinalState hides it.
 */
package com.cysavio.facefitness.app.util.anim

import android.view.View
import android.view.ViewPropertyAnimator

class VerticalDisappearAnimation(
    duration: Long,
    delay: Long = 0L,
    onFinish: (() -> Unit)? = null
) : UtilAnimation(
    duration = duration,
    delay = delay,
    onFinish = onFinish) {

    override fun toIdleState(view: View): Unit = with(view) {
        visibility = View.VISIBLE
        scaleY = 1f
    }

    override fun toFinalState(view: View): Unit = with(view) {
        // GONE rather than INVISIBLE, so the collapsed view frees its layout space.
        visibility = View.GONE
    }

    override fun config(animator: ViewPropertyAnimator): ViewPropertyAnimator =
        animator
            .scaleY(0f)

}
