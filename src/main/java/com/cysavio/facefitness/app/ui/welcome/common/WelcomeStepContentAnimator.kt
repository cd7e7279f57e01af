/*
 * Slides a welcome-step content layout horizontally by a fraction of its own width. toEnter moves
 * it from one width to the right to rest (1 to 0), and toExit moves it from rest to one width to
 * the left (0 to -1). Each call builds a ValueAnimator lasting half the fragment transition,
 * starts it at once and returns it. Every frame sets translationX, or cancels the animator once
 * the layout is detached. The optional finish callback runs only if the layout is still attached.
 */
package com.cysavio.facefitness.app.ui.welcome.common

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.core.animation.doOnEnd
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.common.util.func.integer

object WelcomeStepContentAnimator {

    fun toEnter(contentLayout: FrameLayout, onFinish: (()->Unit)? = null): ValueAnimator =
        get(contentLayout, from = 1f, to = 0f, onFinish = onFinish)

    fun toExit(contentLayout: FrameLayout, onFinish: (()->Unit)? = null): ValueAnimator =
        get(contentLayout, from = 0f, to = -1f, onFinish = onFinish)

    private fun get(
        contentLayout: FrameLayout,
        from: Float,
        to: Float,
        onFinish: (()->Unit)?
    ): ValueAnimator {
        val context = contentLayout.context
        // Integer division halves the duration, so 301 becomes 150 ms.
        val dur = context.integer(
            R.integer.dur_fragment_transition) / 2

        val animator = ValueAnimator.ofFloat(from, to).apply {
            addUpdateListener { updateContentTranslate(contentLayout, it) }
            // The end listener is added before start() so the end of even a very short run is
            // caught.
            doOnEndSafe(this, contentLayout, onFinish)
            duration = dur.toLong()
            start()
        }

        return animator
    }

    // Runs the action at the end only while the view is still attached
    private fun doOnEndSafe(
        animator: ValueAnimator,
        testView: View,
        action: (() -> Unit)?
    ) {
        // A null action adds no listener at all.
        if (action != null) {
            animator.doOnEnd {
                if (testView.isAttachedToWindow) {
                    action()
                }
            }
        }
    }

    @VisibleForTesting
    internal fun updateContentTranslate(contentLayout: FrameLayout, animator: ValueAnimator) {
        if (!contentLayout.isAttachedToWindow) {
            // cancel() also ends the animator, and the end check in doOnEndSafe then skips the
            // callback because the view is detached.
            animator.cancel()
            return
        }

        val xFraction = animator.animatedValue as Float
        // A fraction of 0.5 on a 400 px wide layout gives a shift of 200 px.
        val translationX = xFraction * contentLayout.width
        contentLayout.translationX = translationX
    }

}
