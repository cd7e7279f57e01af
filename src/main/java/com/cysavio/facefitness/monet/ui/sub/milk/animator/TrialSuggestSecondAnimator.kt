/*
 * Shows one fixed image, center-cropped and filling its parent. A java.util.Timer re-applies that
 * same image every 3000 ms after an initial 2000 ms wait, posting each call to the view's thread.
 * stop cancels the timer. start creates a new timer because a cancelled Timer rejects further
 * tasks. A scheduling failure is logged as a warning instead of thrown.
 */
package com.cysavio.facefitness.monet.ui.sub.milk.animator

import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView

import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.ui.sub.milk.SubscriptionScreenAnimator

import java.util.Timer
import java.util.TimerTask

class TrialSuggestSecondAnimator : SubscriptionScreenAnimator {

    private lateinit var imageView: ImageView
    private var screenHeight: Int = 0

    private var timer = Timer()

    override fun start(target: ImageView, screenHeight: Int) {
        this.screenHeight = screenHeight

        target.scaleType = ImageView.ScaleType.CENTER_CROP
        // Width and height are set on the view's existing layout params object to MATCH_PARENT, so
        // unlike the main animator no width is derived from the screen height.
        target.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        target.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        target.setImageResource(DRAWABLE)
        this.imageView = target
        timer = Timer()
        try {
            schedule()
        } catch (e: Exception) {
            Log.w(LOGTAG, "Cannot schedule: ${e.javaClass.name}: ${e.message}")
        }
    }

    override fun stop() {
        timer.cancel()
    }

    private fun schedule() = timer.schedule(object : TimerTask() {
        override fun run() {
            try {
                // Posting keeps the image change off the timer's background thread.
                imageView.post {
                    try {
                        switchDrawable()
                    } catch (oom: OutOfMemoryError) {
                        Log.e(LOGTAG, "Out of memory")
                    }
                }
            } catch (oom: OutOfMemoryError) {
                Log.e(LOGTAG, "Out of memory")
            }
        }
    }, IMAGE_SWITCH_TIME_MILLIS, IMAGE_SWITCH_TIME_MILLIS + IMAGE_TRANSITION_TIME_MILLIS)

    private fun switchDrawable() {
        imageView.setImageResource(DRAWABLE)
    }

    companion object {

        private const val LOGTAG = "Face-Set"

        private const val IMAGE_SWITCH_TIME_MILLIS = 2000L
        private const val IMAGE_TRANSITION_TIME_MILLIS = 1000

        private val DRAWABLE = R.drawable.img_milk_set
    }
}
