/*
 * Runs one delayed callback on the main thread, and each run replaces the previous executor. On
 * expiry the task posts to mainHandler and fires only if the timer is still active and its latest
 * deadline has passed.
 */
package com.cysavio.facefitness.monet.interact.rate

import com.cysavio.facefitness.common.util.func.mainHandler
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class RatingTimer {

    private var executor: ScheduledExecutorService? = null
    private var completeTime: Long = 0

    fun run(time: Long, onComplete: () -> Unit) {
        // By default shutdown still lets an already-scheduled delayed task run, so the checks in
        // onTimeExpired are what make older tasks do nothing.
        executor?.shutdown()
        // Example: run(5000) at t=0, then again at t=2000. The first task wakes near t=5000 but
        // sees completeTime 7000, so it does nothing.
        completeTime = System.currentTimeMillis() + time
        val exec = Executors.newSingleThreadScheduledExecutor()

        exec.schedule(
            { onTimeExpired(onComplete) },
            time,
            TimeUnit.MILLISECONDS
        )

        this.executor = exec
    }

    fun cancel() {
        executor?.shutdown()
        executor = null
    }

    private fun onTimeExpired(onComplete: () -> Unit) {
        if (executor == null) {
            return
        }
        mainHandler.post {
            // The timer may have been cancelled or restarted before this runs on the main thread
            if (executor != null && System.currentTimeMillis() >= completeTime) {
                // Cleared before onComplete, so the callback may safely start a new run.
                cancel()
                onComplete()
            }
        }
    }
}
