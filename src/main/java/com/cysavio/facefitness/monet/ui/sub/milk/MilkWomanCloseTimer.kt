/*
 * Counts down a close timer for an attached screen and keeps back navigation disabled while it
 * runs. A java.util.Timer fires every second on a background thread, and each tick is posted to
 * the main handler. There the remaining time is computed from the recorded start, and the screen
 * shows it in whole seconds; at zero the timer stops, the screen hides the timer and back is
 * enabled again. Suspend saves the remaining time into duration so that resume continues from it,
 * while start and reset restore the initial time.
 */
package com.cysavio.facefitness.monet.ui.sub.milk

import android.util.Log

import com.cysavio.facefitness.common.util.func.mainHandler
import com.cysavio.facefitness.monet.interact.sub.SubscriptionsInteractor

import java.util.Timer
import java.util.TimerTask

import kotlin.math.max
import kotlin.math.min

class MilkWomanCloseTimer(
    private val interactor: SubscriptionsInteractor,
    private val initialTime: Long,
) {
    companion object {
        private const val LOGTAG = "Face-Woman"
    }

    private var timer: Timer? = null
    private var nullableScreen: MilkWomanScreen? = null
    /**
     * Milliseconds left when the current run began; suspend lowers it, and stop sets it to zero.
     */
    private var duration = initialTime
    private var startTime = 0L

    val isRunning: Boolean
        get() = timer != null

    fun attachScreen(newScreen: MilkWomanScreen) {
        nullableScreen = newScreen
    }

    fun detachScreen() {
        nullableScreen = null
        interactor.isBackEnabled = true
    }

    fun start() {
        duration = initialTime
        runTimer()
    }

    fun suspend() {
        if (timer == null) return
        timer?.cancel()
        timer = null

        duration = computeRemainTime()
        startTime = 0L
    }

    fun resume() {
        runTimer()
    }

    fun stop() {
        timer?.cancel()

        timer = null
        startTime = 0L
        duration = 0L
    }

    fun reset() {
        stop()
        duration = initialTime
    }

    private fun runTimer() {
        // A second call while running is ignored, so startTime is not moved forward mid-run.
        if (timer != null) return

        interactor.isBackEnabled = false
        nullableScreen?.showCloseTimer()
        startTime = System.currentTimeMillis()

        try {
            runTimerUnsafe()
        } catch (e: Exception) {
            Log.w(LOGTAG, "Cannot start close timer: ${e.javaClass.name}: ${e.message}")
        }
    }

    private fun runTimerUnsafe() {
        val timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                tick()
            }
        }

        timer.schedule(timerTask, 0, 1000)

        this.timer = timer
    }

    private fun tick() {
        mainHandler.post {
            // A tick posted before stop or suspend may still run afterwards, so it is dropped once
            // the timer is cleared.
            if (timer == null) return@post
            val remainTime = computeRemainTime()
            if (remainTime == 0L) {
                stop()

                nullableScreen?.hideCloseTimer()
                interactor.isBackEnabled = true
            } else {
                // Round the remaining milliseconds up to whole seconds
                val seconds = ((remainTime + 999) / 1000).toInt()
                // With 1500 ms left, (1500 + 999) / 1000 gives 2.
                nullableScreen?.updateCloseTimer(seconds.toShort())
            }
        }
    }

    private fun computeRemainTime(): Long {
        val passed = System.currentTimeMillis() - startTime
        val result = max(duration - passed, 0L)
        // If the clock goes backwards, passed becomes negative, and this cap keeps the result from
        // exceeding duration.
        return min(result, duration)
    }
}
