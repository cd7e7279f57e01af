package com.cysavio.facefitness.common.view.slide_show

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import com.cysavio.facefitness.common.util.func.mainHandler
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.math.min

/**
 * Times changes between bitmaps for a slide show presentation.
 * Two sequential tasks are performed:
 * 1. bitmap decoding from a source
 * 2. waiting for a timer for a next slide.
 */
class StartAlignedSlideShowScheduler(
    private val callback: Callback
) {

    interface Callback {
        fun onBitmapDecoded(bitmap: Bitmap)
        fun onTransitionFinish()
        fun onTransitionUpdate(fraction: Float)
    }

    @Volatile
    private var decoder: Thread? = null
    private var timer: ScheduledExecutorService? = null
    /**
     * Holds decode tasks plus Unit, which is used only to wake the decoding thread.
     */
    private val tasks = LinkedBlockingQueue<Any>()

    /**
     * The timeline starts when the scheduler is created, not when start() is called.
     */
    private var timeLastTransition = System.currentTimeMillis()

    private var durSlideWait: Long = 800 // ms
    private var durSlideTransit: Long = 300 // ms

    /**
     * Sets the time interval to wait for the next slide change, in milliseconds.
     */
    fun setSlideInterval(millis: Long) {
        // Read on each tick without restarting the timer, so the tick period still comes from the
        // old value.
        durSlideWait = millis
    }

    /**
     * Sets the transition duration to animate a bitmap change, in milliseconds.
     * Please note that transition interpolation is not handled by this class.
     * Transition duration is used for a timeline calculation only.
     */
    fun setSlideTransitionDuration(millis: Long) {
        if (this@StartAlignedSlideShowScheduler.durSlideTransit == millis) return
        this@StartAlignedSlideShowScheduler.durSlideTransit = millis
        // The tick period depends on this duration, so a running timer is rebuilt.
        if (timer != null) {
            timer?.shutdown()
            timer = instantiateTimingService()
        }
    }

    /**
     * Decodes a bitmap resource and resizes it for displaying.
     * Uses internal thread and queue for this task.
     */
    fun decodeResource(context: Context, @DrawableRes imageRes: Int, desiredHeight: Int) {
        val task = BitmapFromResourceDecodeTask(context, imageRes, desiredHeight)
        tasks.add(task)
    }

    /**
     * Resizes an existing bitmap for displaying.
     * Uses internal thread and queue for this task.
     */
    fun resizeBitmap(bitmap: Bitmap, desiredHeight: Int) {
        val task = BitmapResizeTask(bitmap, desiredHeight)
        tasks.add(task)
    }

    /**
     * Starts scheduler execution and initial data preparation.
     */
    fun start() {
        // The decoder starts first. Any running timer is replaced, so the tick period picks up the
        // current durations.
        startDecoding()
        timer?.shutdown()
        timer = instantiateTimingService()
    }

    /**
     * Stops scheduler, leaving the list of enqueued tasks intact.
     */
    fun stop() {
        stopTiming()
        stopDecoding()
    }

    private fun instantiateTimingService(): ScheduledExecutorService {
        // With the defaults 800 and 300, this is min(400, 37) = 37 ms. The period is kept at
        // least 1 ms, as scheduleAtFixedRate rejects zero.
        val timeStep = min(durSlideWait / 2, durSlideTransit / 8).coerceAtLeast(1L)
        val result = Executors.newSingleThreadScheduledExecutor()
        result.scheduleAtFixedRate({ tick() }, 0, timeStep, TimeUnit.MILLISECONDS)
        return result
    }

    /**
     * Runs on the timer thread, so callbacks arrive off the main thread. The cycle waits
     * durSlideWait, reports fractions for durSlideTransit, then finishes and restarts at the
     * current time.
     */
    private fun tick() {
        val time = System.currentTimeMillis()
        val relativeTime = time - timeLastTransition
        // A wall clock that moved backwards restarts the cycle.
        if (relativeTime < 0L) {
            timeLastTransition = time
            return
        }
        if (relativeTime < durSlideWait) return
        val timeInBlend = relativeTime - durSlideWait
        if (timeInBlend >= durSlideTransit) {
            timeLastTransition = time
            callback.onTransitionFinish()
        } else {
            // Fraction lies in [0, 1). For example, 950 ms after the last transition with 800/300,
            // it is 150/300 = 0.5.
            callback.onTransitionUpdate(timeInBlend.toFloat() / durSlideTransit)
        }
    }

    private fun stopTiming() {
        timer?.shutdown()
        timer = null
    }

    private fun startDecoding() {
        // A running decoder thread is kept, so at most one exists. The loop ends once stopDecoding
        // clears it or a newer thread replaces it.
        if (decoder == null) {
            val newDecoder = thread(start = false) {
                while (decoder === Thread.currentThread()) {
                    pickAndExecuteDecodeTask()
                }
            }
            decoder = newDecoder
            newDecoder.start()
        }
    }

    private fun pickAndExecuteDecodeTask() {
        // block until having a task to execute
        val task = tasks.take()
        // The Unit wake-up marker is skipped.
        if (task !is BitmapDecodeTask) return
        val bitmap = task.decodeBitmap()
        mainHandler.post {
            submitBitmap(bitmap)
        }
    }

    private fun submitBitmap(bitmap: Bitmap?) {
        if (bitmap == null) throw Exception("Failed to decode a slide")
        // If decoding was stopped meanwhile, the bitmap is enqueued again at its own height, so it
        // is delivered after the next start().
        if (decoder != null) {
            callback.onBitmapDecoded(bitmap)
        } else {
            resizeBitmap(bitmap, bitmap.height)
        }
    }

    private fun stopDecoding() {
        if (decoder != null) {
            // Cleared before the marker is added, so the loop sees the stop as soon as take()
            // returns.
            decoder = null
            // wakes up the decoding thread blocked on the queue
            tasks.add(Unit)
        }
    }

    private abstract class BitmapDecodeTask(
        protected val desiredHeight: Int
    ) {
        abstract fun decodeBitmap(): Bitmap
        protected fun resizeBitmap(input: Bitmap): Bitmap {
            // An empty bitmap is returned as is, which also avoids dividing by a zero height.
            if (input.width * input.height == 0) return input
            val ratio = input.width.toFloat() / input.height
            // Width follows the aspect ratio: 1200x800 at desiredHeight 400 gives ratio 1.5 and
            // 600x400.
            return Bitmap.createScaledBitmap(
                input,
                (desiredHeight * ratio).toInt(),
                desiredHeight,
                true
            )
        }
    }

    private class BitmapFromResourceDecodeTask(
        private val context: Context,
        @DrawableRes
        private val imageRes: Int,
        desiredHeight: Int
    ) : BitmapDecodeTask(desiredHeight) {

        override fun decodeBitmap(): Bitmap {
            val result = BitmapFactory.decodeResource(context.resources, imageRes)
            return resizeBitmap(result)
        }
    }

    private class BitmapResizeTask(
        private val input: Bitmap,
        desiredHeight: Int
    ) : BitmapDecodeTask(desiredHeight) {

        override fun decodeBitmap(): Bitmap {
            return resizeBitmap(input)
        }
    }
}
