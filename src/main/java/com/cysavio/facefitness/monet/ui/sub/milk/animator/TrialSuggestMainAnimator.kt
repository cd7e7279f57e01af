/*
 * Cycles nine images in one ImageView as a slideshow driven by a java.util.Timer. start shows the
 * next image, sizes the view to the screen height and schedules a background task that posts each
 * switch to the view's thread. stop cancels the timer. The index is kept across stop and start, so
 * a restart continues the sequence.
 */
package com.cysavio.facefitness.monet.ui.sub.milk.animator

import android.util.Log
import android.widget.ImageView

import com.cysavio.facefitness.common.util.func.setImageResourceWithAnimation
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.ui.sub.milk.SubscriptionScreenAnimator

import java.util.Timer
import java.util.TimerTask

class TrialSuggestMainAnimator : SubscriptionScreenAnimator {

    private var currentDrawableIndex = 0
    private lateinit var imageView: ImageView
    private var screenHeight: Int = 0

    private var timer = Timer()

    override fun start(target: ImageView, screenHeight: Int) {
        // Wraps an index left past the end by the last cycle: after image 9 the index is 9, and 9
        // % 9 gives 0.
        currentDrawableIndex %= DRAWABLES.size
        this.screenHeight = screenHeight

        target.scaleType = ImageView.ScaleType.CENTER_CROP
        target.setImageResource(DRAWABLES[currentDrawableIndex++])
        this.imageView = target
        applyScale()
        // A cancelled Timer cannot take new tasks, so each start after a stop needs a fresh one.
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

    /**
     * Fixed-delay scheduling: the first switch comes 2000 ms after start and each later one 3000
     * ms after the previous, which is the 1000 ms transition plus a 2000 ms hold.
     */
    private fun schedule() = timer.schedule(object : TimerTask() {
        override fun run() {
            try {
                // The timer thread must not touch the view, so the switch and rescale run through
                // post.
                imageView.post {
                    try {
                        switchDrawable()
                        applyScale()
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
        if (currentDrawableIndex >= DRAWABLES.size)
            currentDrawableIndex = 0

        imageView.setImageResourceWithAnimation(DRAWABLES[currentDrawableIndex++], IMAGE_TRANSITION_TIME_MILLIS)
    }

    private fun applyScale() {
        val drawable = imageView.drawable
        // Keeps the image's aspect ratio at full screen height: a 1080×1920 drawable on a 1920 px
        // screen gives a ratio of 0.5625 and a width of 1080.
        val ratio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
        imageView.layoutParams.apply {
            width = (screenHeight * ratio).toInt()
            height = screenHeight
            imageView.layoutParams = this
        }
    }

    companion object {

        private const val LOGTAG = "Face-Woman"

        private const val IMAGE_SWITCH_TIME_MILLIS = 2000L
        private const val IMAGE_TRANSITION_TIME_MILLIS = 1000

        private val DRAWABLES = arrayOf(
            R.drawable.img_milk_woman_1,
            R.drawable.img_milk_woman_2,
            R.drawable.img_milk_woman_3,
            R.drawable.img_milk_woman_4,
            R.drawable.img_milk_woman_5,
            R.drawable.img_milk_woman_6,
            R.drawable.img_milk_woman_7,
            R.drawable.img_milk_woman_8,
            R.drawable.img_milk_woman_9
        )
    }
}
