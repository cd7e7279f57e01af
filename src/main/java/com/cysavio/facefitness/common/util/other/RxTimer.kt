/*
 * Counts down from a given time, reporting the remaining milliseconds to one listener at a fixed
 * period until it reaches zero.
 */
package com.cysavio.facefitness.common.util.other

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Manages a simple timer on rx schedulers
 *
 * @param   timerScheduler thread that receives time update messages
 * @param   notificationScheduler thread that actually invokes the listener
 */
class RxTimer constructor(private val timerScheduler: Scheduler,
                          private val notificationScheduler: Scheduler) {

    private var listener: ((Long) -> Unit)? = null
    private var subscription: Disposable? = null
    private var start = -1L
    private var total = -1L

    fun start(initialTime: Long, period: Long, callback: (Long) -> Unit) {
        stop()
        start = System.currentTimeMillis()
        total = initialTime
        listener = callback
        // Emits immediately and then every period; e.g. 5000 ms with the default 1000 ms period
        // reports about 5000, 4000 and so on down to 0.
        this.subscription = Observable.interval(0, period, TimeUnit.MILLISECONDS)
                .subscribeOn(timerScheduler)
                .observeOn(notificationScheduler)
                .doOnNext { tick() }
                .subscribe()
    }

    fun start(initialTime: Long, callback: (Long) -> Unit) = start(initialTime, 1000L, callback)

    fun stop() {
        subscription?.dispose()
        subscription = null
        // Clearing the listener means a tick arriving after stop reports nothing.
        listener = null
    }

    private fun tick() {
        // Remaining time comes from elapsed wall-clock time rather than the tick count, so late
        // ticks still report the true rest, clamped to zero.
        val rest = total - (System.currentTimeMillis() - start)
        listener?.invoke(Math.max(rest, 0))
        if (rest <= 0) {
            stop()
        }
    }
}
