package com.cysavio.facefitness.common.util.func

import android.os.Handler
import android.os.Looper

/**
 * This throws Error, not Exception, so catch (Exception) blocks do not swallow it. Any thread
 * whose looper is not the main looper counts as background.
 */
internal fun assertThread(job: String, requiredMain: Boolean) {
    if ((Looper.myLooper() == Looper.getMainLooper()) != requiredMain)
        throw Error("$job is supposed to run ${
        if (requiredMain) "on the main thread"
        else "in background"
        }")
}

/**
 * A reusable [Handler] for enqueuing tasks on the UI thread.
 */
internal val mainHandler: Handler by lazy {
    // This is built on first access, and every later access shares the same instance.
    Handler(Looper.getMainLooper())
}
