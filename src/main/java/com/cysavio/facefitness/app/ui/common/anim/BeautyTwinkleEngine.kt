/*
 * Blinks a character image: a single-thread scheduler polls every 250 ms after a 5 s initial
 * delay, shows the twinkle image once 5 s have passed since the last image change, and restores
 * the smile image on the next tick. Image swaps are posted to the main handler because ticks run
 * on the executor thread. start replaces any running loop and stop ends it.
 */
package com.cysavio.facefitness.app.ui.common.anim

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.common.util.func.mainHandler
import com.cysavio.facefitness.common.view.oval_image.OvalImageView

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class BeautyTwinkleEngine(private val beautyView: OvalImageView) {

    companion object {

        private const val TWINKLE_INTERVAL = 5000L
        private const val TWINKLE_DURATION = 500L
    }

    private var scheduler: ScheduledExecutorService? = null

    /**
     * Time of the latest image swap, which the interval is measured from.
     */
    private var stateChangeTime: Long = 0L
    private var areEyesOpen: Boolean = false

    fun start() {
        scheduler?.shutdown()

        stateChangeTime = System.currentTimeMillis()
        scheduler = runScheduler()
    }


    fun stop() {
        scheduler?.shutdown()
        scheduler = null
    }

    private fun runScheduler(): ScheduledExecutorService {
        val executor = Executors.newSingleThreadScheduledExecutor()

        // Checks every 250 ms: reopens the eyes right away, twinkles once the interval has passed
        executor.scheduleAtFixedRate(
            object : Runnable {
                override fun run() {
                    if (!areEyesOpen) {
                        changeImage(R.drawable.character_beauty_smile)
                        areEyesOpen = true
                    } else {
                        // For example, a smile set at t=10000 ms gives way to the twinkle on the
                        // first tick at or after t=15000 ms.
                        if (System.currentTimeMillis() >= stateChangeTime + TWINKLE_INTERVAL) {
                            changeImage(R.drawable.character_beauty_twinkle)
                            areEyesOpen = false
                        }
                    }
                }
            },
            TWINKLE_INTERVAL,
            250L,
            TimeUnit.MILLISECONDS
        )

        return executor
    }

    private fun changeImage(imageRes: Int) {
        // Stamping the time here restarts the interval, so each twinkle lasts about one 250 ms
        // tick.
        stateChangeTime = System.currentTimeMillis()
        mainHandler.post(object : Runnable {
            override fun run() {
                beautyView.setImageResource(imageRes)
            }
        })
    }

}
