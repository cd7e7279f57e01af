/*
 * Read-only view of one exercise's playback: the loaded exercise, detail visibility, repeat count
 * and a countdown built from approachTime and a start timestamp. Only subclasses write the
 * protected fields, and an mStartTime of -1 means the exercise has not started. Remaining time is
 * recomputed from the system clock on every read, so isPlaying and hasCompleted change over time
 * without any call.
 */
package com.cysavio.facefitness.domain.ex.state

import com.cysavio.facefitness.domain.ex.ex.LightweightExercise
import kotlin.math.max
import kotlin.math.min

open class ExerciseState {
    protected var mExercise: LightweightExercise? = null
    protected var mShowingDetail: Boolean = false
    protected var mStartTime: Long = -1
    protected var mRepeats: Short = 0
    protected var mPlaySound: Boolean = false

    open val exercise: LightweightExercise?
        get() = mExercise

    open val isShowingDetail: Boolean
        get() = mShowingDetail

    open val repeats: Short
        get() = mRepeats

    // Remaining time rounded to the nearest second
    open val remainTime: Short
        get() = ((remainTimeMillis + 500) / 1000).toShort()

    open val isTimedExercise: Boolean
        get() = mExercise?.approachTime != null

    open val isPlaying: Boolean
        get() = mStartTime >= 0 && remainTimeMillis > 0

    /**
     * An untimed exercise always has 0 remaining time, so it counts as completed as soon as it
     * starts and never counts as playing.
     */
    open val hasCompleted: Boolean
        get() = mStartTime >= 0 && remainTimeMillis == 0L

    /**
     * Raised by suggestPlaySound after completion, and cleared by notifySoundPlayed, play or
     * replay.
     */
    val shouldPlaySound: Boolean
        get() = mPlaySound

    fun notifySoundPlayed() {
        mPlaySound = false
    }

    /**
     * Before start this is the full duration. For example, an approachTime of 30 started 12300 ms
     * ago gives 17700 ms, which remainTime rounds to 18 s. The max stops the value at 0, and the
     * min caps it at the full duration if the clock reads earlier than mStartTime.
     */
    private val remainTimeMillis: Long
        get() = mExercise?.approachTime?.let { trueApproachTime ->
            val approachTimeMillis = trueApproachTime * 1000L
            if (mStartTime < 0) approachTimeMillis
            else min(max(approachTimeMillis - (System.currentTimeMillis() - mStartTime), 0L), approachTimeMillis)
        } ?: 0L
}
