/*
 * Produces a timed progress value from 0 to 1 over 3500 ms and hands it to a callback on the main
 * thread. run starts a single-thread scheduled executor that ticks every 32 ms, and each tick
 * turns the time elapsed since startTime into a fraction and posts it through mainHandler. The
 * executor shuts itself down once 1 is reached. shutdown also resets startTime, so the next run
 * begins again at 0.
 */
package com.cysavio.facefitness.app.ui.welcome.plan1

import com.cysavio.facefitness.common.util.func.mainHandler
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Simple simulator of plan creation time according to total time.
 */
internal class CreatePlanProgressSchedulerFactory {

  companion object {
    private const val TICK_INTERVAL = 32L
    private const val DURATION = 3500f
  }

  private var startTime = 0L

  private var scheduler: ScheduledExecutorService? = null

  fun run(updateProgress: (progress: Float) -> Unit) {
    // a new scheduler is started only when none is running yet
    val scheduler = scheduler ?: Executors.newSingleThreadScheduledExecutor().also { run(it, updateProgress) }
    this.scheduler = scheduler
  }

  fun shutdown() {
    val scheduler = scheduler ?: return
    scheduler.shutdown()
    this.scheduler = null
    startTime = 0
  }

  private fun run(scheduler: ScheduledExecutorService, updateProgress: (progress: Float) -> Unit) {
    // With an initial delay of 0, the first tick only records startTime and reports 0.
    scheduler.scheduleAtFixedRate({
      val progress = tick()
      mainHandler.post { updateProgress(progress) }
      if (progress >= 1f) shutdown()
    }, 0L, TICK_INTERVAL, TimeUnit.MILLISECONDS)
  }

  private fun tick(): Float {
    val currentTime = System.currentTimeMillis()
    // start new "plan"
    if (startTime <= 0 || startTime > currentTime) {
      startTime = currentTime
      return 0f
    }
    // For example, 1750 ms elapsed gives 1750 / 3500 = 0.5. At 3500 ms or more the value is
    // clamped to exactly 1 and startTime is cleared.
    val delta = (currentTime - startTime).toFloat() / DURATION
    return if (delta >= 1f) {
      startTime = 0
      1f
    } else delta
  }

}
