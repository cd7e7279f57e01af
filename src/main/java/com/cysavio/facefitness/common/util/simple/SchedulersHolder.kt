package com.cysavio.facefitness.common.util.simple

import io.reactivex.Scheduler

/**
 * Holds multiple RxJava 2 Schedulers: one for I/O,
 * one for CPU usage and one for UI thread
 */
class SchedulersHolder(
    /**
     * A [Scheduler] for I/O operations
     */
    val io: Scheduler,
    /**
     * A [Scheduler] for expensive CPU operations
     */
    val cpu: Scheduler,
    /**
     * UI thread [Scheduler]
     */
    val ui: Scheduler
)
