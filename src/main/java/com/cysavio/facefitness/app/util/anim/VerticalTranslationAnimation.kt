/*
 * Moves a view vertically to a fixed translationY. The secondary constructor also gives a start
 * value, which toIdleState applies so the view jumps there first. With the primary constructor,
 * from stays null and the move begins at the view's current translation.
 */
package com.cysavio.facefitness.app.util.anim

import android.view.View
import android.view.ViewPropertyAnimator

class VerticalTranslationAnimation(
    private val to: Float,
    duration: Long,
    delay: Long = 0L,
    onFinish: (() -> Unit)? = null
) : UtilAnimation(
    duration = duration,
    delay = delay,
    onFinish = onFinish) {

    private var from: Float? = null

    constructor(
        from: Float, to: Float, duration: Long, delay: Long = 0L, onFinish: (() -> Unit)? = null
    ) : this(to, duration, delay, onFinish) {
        // Set after the primary constructor runs, because that constructor takes no start value.
        this.from = from
    }

    override fun toIdleState(view: View): Unit = with(view) {
        from?.let { translationY = it }
    }

    override fun config(animator: ViewPropertyAnimator): ViewPropertyAnimator =
        animator
            .translationY(to)

}
