/*
 * Shows a done-flicker view and plays the exercise-done animation on it; stop cancels the view's
 * current animation and sets it GONE so it takes no layout space.
 */
package com.cysavio.facefitness.app.ui.ex.progress

import android.view.View
import android.view.animation.AnimationUtils
import com.cysavio.facefitness.app.R

class ExerciseProgressAnimator(
    val doneFlicker: View
) {

    fun start() {
        doneFlicker.visibility = View.VISIBLE

        val animation = AnimationUtils.loadAnimation(doneFlicker.context, R.anim.anim_exercise_done)
        doneFlicker.startAnimation(animation)
    }

    fun stop() {
        doneFlicker.animation?.cancel()
        doneFlicker.visibility = View.GONE
    }

}
