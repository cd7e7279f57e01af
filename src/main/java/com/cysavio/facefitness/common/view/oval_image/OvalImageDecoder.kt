/*
 * Turns resource IDs, drawables or bitmaps into bitmaps of a requested size on one background
 * thread and posts each result or failure to a Callback through mainHandler. Each public request
 * wraps its input in a DecodeTask subclass and appends it to a shared FIFO queue, and enqueueTask
 * starts a single-thread executor only when none is running. The worker takes tasks one at a time;
 * when it finds the queue empty it shuts itself down and clears the executor reference, so the
 * next request starts a fresh worker. The queue and the executor reference are only touched while
 * holding the decoder's own monitor.
 */
package com.cysavio.facefitness.common.view.oval_image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.cysavio.facefitness.common.util.func.mainHandler
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class OvalImageDecoder(
    val callback: Callback
) {
    /**
     * Both methods receive the code from the task's RequestParams, which lets callers match
     * results to requests.
     */
    interface Callback {
        fun onImageDecoded(requestCode: Int, image: Bitmap)

        fun onError(requestCode: Int, cause: Exception)
    }

    private val tasks = LinkedList<DecodeTask>()
    /**
     * The lock is the decoder instance itself, so any outside synchronized(decoder) block also
     * contends with the queue.
     */
    private val executorLock = this
    /**
     * Null while no worker is running; it is set in enqueueTask and cleared in shutdownExecutor,
     * both under executorLock.
     */
    private var executor: ExecutorService? = null

    /**
     * desiredWidth and desiredHeight give the output bitmap size in pixels for every task type.
     */
    class RequestParams(val code: Int, val desiredWidth: Int, val desiredHeight: Int)

    fun decodeResource(context: Context, @DrawableRes resId: Int, params: RequestParams) {
        enqueueTask(ResourceDecodeTask(context, resId, params))
    }

    fun renderDrawable(drawable: Drawable, params: RequestParams) {
        enqueueTask(DrawableRenderTask(drawable, params))
    }

    fun resizeBitmap(original: Bitmap, params: RequestParams) {
        enqueueTask(BitmapResizeTask(original, params))
    }

    /**
     * The task is added and the executor checked in one locked block, so the worker cannot find
     * the queue empty and shut down between the two steps: either it is still running and will
     * take the task, or executor is already null and a new one is created.
     */
    private fun enqueueTask(task: DecodeTask) = synchronized(executorLock) {
        tasks.add(task)
        if (executor == null) {
            executor = createExecutor()
        }
    }

    private fun createExecutor(): ExecutorService =
        Executors.newSingleThreadExecutor().also {
            // One long-running job per executor; this loop is the whole life of the worker thread.
            it.submit {
                // Drain the queue, then stop the worker
                while (executeTaskIfAny()) {
                }
            }
        }

    private fun executeTaskIfAny(): Boolean {
        // The emptiness check and the shutdown share the lock with enqueueTask, so a task added at
        // the same moment is either taken here or starts a new executor.
        val task: DecodeTask = synchronized(executorLock) {
            if (tasks.isEmpty()) {
                shutdownExecutor()
                return false
            }
            tasks.removeFirst()
        }
        // decode runs outside the lock, so new requests can be queued while a slow decode is in
        // progress.
        try {
            val image = task.decode()
            mainHandler.post {
                callback.onImageDecoded(task.params.code, image)
            }
        } catch (e: Exception) {
            // A failed task is reported through onError and the worker moves on to the next one.
            mainHandler.post {
                callback.onError(task.params.code, e)
            }
        }
        return true
    }

    private fun shutdownExecutor() {
        synchronized(executorLock) {
            executor?.shutdown()
            executor = null
        }
    }

    private abstract class DecodeTask(val params: RequestParams) {
        abstract fun decode(): Bitmap

        /**
         * Filtered scaling to exactly the requested size, ignoring aspect ratio: a 400x300 bitmap
         * with 200x200 requested comes out 200x200.
         */
        protected fun resize(original: Bitmap): Bitmap =
            Bitmap.createScaledBitmap(original, params.desiredWidth, params.desiredHeight, true)
    }

    private class ResourceDecodeTask(
        private val context: Context,
        private val resId: Int,
        params: RequestParams
    ) : DecodeTask(params) {
        override fun decode(): Bitmap {
            // BitmapFactory returns null when the resource cannot be decoded as a bitmap; turning
            // that into an exception routes it to onError.
            val original = BitmapFactory.decodeResource(context.resources, resId)
                ?: throw Exception("Failed to decode a bitmap from resource $resId")
            return resize(original)
        }
    }

    private class DrawableRenderTask(
        private val drawable: Drawable,
        params: RequestParams
    ) : DecodeTask(params) {
        override fun decode(): Bitmap {
            // Drawables are drawn straight at the target size instead of being resized, with their
            // bounds stretched over the whole bitmap.
            val original = Bitmap.createBitmap(params.desiredWidth, params.desiredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(original)
            drawable.setBounds(0, 0, params.desiredWidth, params.desiredHeight)
            drawable.draw(canvas)

            return original
        }
    }

    private class BitmapResizeTask(
        private val original: Bitmap,
        params: RequestParams
    ) : DecodeTask(params) {
        override fun decode(): Bitmap {
            return resize(original)
        }
    }
}
