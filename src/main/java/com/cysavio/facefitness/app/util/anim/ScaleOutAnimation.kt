/*
 * Shrinks a visible, full-size view to zero scale and, by default, hides it with GONE once the
 * animation ends.
 */
package com.cysavio.facefitness.app.util.anim

import android.view.View
import android.view.ViewPropertyAnimator

class ScaleOutAnimation(
    duration: Long,
    delay: Long = 0L,
    onFinish: (() -> Unit)? = null
) : UtilAnimation(duration, delay, onFinish) {

    /**
     * Set to false to leave the view VISIBLE at zero scale, still taking its layout space; read
     * only at animation end.
     */
    var changeVisibilityOnFinish = true

    override fun toIdleState(view: View) {
        view.visibility = View.VISIBLE
        view.scaleX = 1f
        view.scaleY = 1f
    }

    override fun config(animator: ViewPropertyAnimator): ViewPropertyAnimator =
        animator.scaleX(0.0f)
            .scaleY(0.0f)

    override fun toFinalState(view: View) {
        if (changeVisibilityOnFinish) {
            view.visibility = View.GONE
        }
    }
}
