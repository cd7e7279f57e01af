/*
 * Sizes a flicker view to slightly exceed a start button and plays or cancels a flicker animation
 * on it. size works out the button's height even before layout, then scales the flicker from the
 * button's width and height. start loads the animation resource and stop cancels whatever
 * animation the flicker holds.
 */
package com.cysavio.facefitness.app.ui.common.ex

import android.view.View
import android.view.animation.AnimationUtils
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.common.util.func.dimen

class ExerciseDetailStartButtonAnimator(
    val startButton: View,
    val startFlickerView: View
) {

    fun size() {
        val context = startButton.context

        val startButtonWidth = context.dimen(
            R.dimen.exercise_detail_start_button_width)

        // Before the first layout pass measuredHeight is 0, so the button is measured at its fixed
        // width with an unspecified height (spec 0).
        if (startButton.measuredHeight <= 0) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                startButtonWidth, View.MeasureSpec.EXACTLY)
            startButton.measure(widthSpec, 0)
        }

        val startButtonHeight = startButton.measuredHeight

        val flickerLayoutParams = startFlickerView.layoutParams.apply {
            // Integer math truncates: width 300 and height 60 give a 350 by 66 flicker.
            width = startButtonWidth * 7 / 6
            height = startButtonHeight * 11 / 10
        }

        // apply edits the existing params, and assigning them back asks the view to lay out again.
        startFlickerView.layoutParams = flickerLayoutParams
    }

    fun start() {
        val animation = AnimationUtils.loadAnimation(
            startFlickerView.context, R.anim.anim_exercise_detail_start)

        startFlickerView.startAnimation(animation)
    }

    fun stop() {
        startFlickerView.animation?.cancel()
    }

}
