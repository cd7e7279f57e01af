/*
 * Cross-fades a rotating list of drawable resources on one or more image views at a fixed rate.
 * Sources and targets are added first. start shows the first drawable at once, then schedules a
 * single-thread executor whose ticks are posted to the main looper. There each tick builds a
 * TransitionDrawable from the current to the next drawable and applies it to all targets. stop
 * shuts the executor down and clears it, which discards queued ticks and lets configuration
 * resume.
 */
package com.cysavio.facefitness.common.util.other

import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import androidx.annotation.DrawableRes
import java.util.LinkedList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Cycles the given drawable resources on the target image views,
 * cross-fading from each drawable to the next one
 */
class CycledTransitioner {

    /**
     * Rotated in place by nextDrawableRes, so the head is the drawable currently shown or fading
     * in.
     */
    private val drawableIds = LinkedList<Int>()
    private val imageViews = LinkedList<ImageView>()

    /**
     * Receives the start and end drawable of each transition; at start both are the same first
     * drawable.
     */
    private var onUpdate: ((Drawable, Drawable) -> Unit)? = null
    private var scheduler: ScheduledExecutorService? = null

    /**
     * Appends a drawable resource to the cycle
     */
    fun addSource(@DrawableRes drawableRes: Int): CycledTransitioner {
        assertNotRunning()
        drawableIds.add(drawableRes)
        return this
    }

    fun addTarget(imageView: ImageView): CycledTransitioner {
        assertNotRunning()
        imageViews.add(imageView)
        return this
    }

    fun doOnUpdate(listener: (Drawable, Drawable) -> Unit): CycledTransitioner {
        this.onUpdate = listener
        return this
    }

    fun start(frameDuration: Int, transitionDuration: Int) {
        if (frameDuration < 0 || transitionDuration < 0) {
            throw IllegalArgumentException("Illegal time argument")
        }
        when {
            drawableIds.isEmpty() -> {
                Log.v("CycledTransitioner", "Started with no sources")
                return
            }
            imageViews.isEmpty() -> {
                Log.w("CycledTransitioner", "Started without targets")
                return
            }
        }
        // All drawables are loaded through the first target's context.
        imageViews.first.context.let { context ->
            context.getDrawable(drawableIds.first).let { drawable ->
                setDrawable(drawable!!)
                onUpdate?.invoke(drawable, drawable)
            }
        }
        // One tick per frame plus fade, e.g. 3000 + 500 gives a tick every 3500 ms, the first one
        // immediately.
        val period = (frameDuration + transitionDuration).toLong()
        scheduler?.shutdown()
        val mainHandler = Handler(Looper.getMainLooper())
        scheduler = Executors.newSingleThreadScheduledExecutor()
                .apply {
                    scheduleAtFixedRate({
                        // The identity check drops ticks posted by an executor that was stopped or
                        // replaced by a later start.
                        mainHandler.post { if (scheduler === this) tick(transitionDuration) }
                    }, 0, period, TimeUnit.MILLISECONDS)
                }
    }

    fun stop() {
        scheduler?.shutdown()
        scheduler = null
    }

    private fun assertNotRunning() {
        if (scheduler != null) {
            throw IllegalStateException("Cannot configure CycledTransitioner when it's already running")
        }
    }

    private fun tick(transitionDuration: Int) {
        // With sources [A, B, C] the first tick rotates to [B, C, A] and fades A to B, and the
        // next rotates to [C, A, B] and fades B to C; with one source it fades A to A.
        nextDrawableRes().let { nextId ->
            drawableIds.first.let { endId ->
                val context = imageViews[0].context
                arrayOf(context.getDrawable(nextId)!!,
                        context.getDrawable(endId)!!)
                    .let { drawables ->
                        TransitionDrawable(drawables)
                                .apply { isCrossFadeEnabled = true }
                                .let { transitionDrawable ->
                                    setDrawable(transitionDrawable)
                                    onUpdate?.invoke(drawables[0], drawables[1])
                                    transitionDrawable.startTransition(transitionDuration)
                                }
                    }
            }
        }
    }

    private fun nextDrawableRes(): Int {
        val next = drawableIds.removeFirst()
        drawableIds.addLast(next)
        return next
    }

    private fun setDrawable(drawable: Drawable) {
        imageViews.forEach { it.setImageDrawable(drawable) }
    }
}
