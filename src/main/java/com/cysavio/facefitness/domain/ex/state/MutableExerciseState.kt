/*
 * Writable exercise state: submitExercise loads an exercise and clears the start time, play or
 * replay start the countdown, and suggestPlaySound raises the sound flag once the countdown has
 * completed.
 */
package com.cysavio.facefitness.domain.ex.state

import com.cysavio.facefitness.domain.ex.ex.LightweightExercise

class MutableExerciseState : ExerciseState() {
    fun submitExercise(ex: LightweightExercise, showDetail: Boolean) {
        mExercise = ex
        mShowingDetail = showDetail
        mStartTime = -1
        // Untimed exercises take their repeat count, and timed ones report 0 repeats.
        mRepeats = if (ex.approachTime == null) ex.repeats else 0
    }

    fun hideDetail() {
        mShowingDetail = false
    }

    fun play() {
        // Starts only once per submitted exercise and never while detail is showing; replay
        // restarts even a running countdown.
        if (!mShowingDetail && mStartTime < 0) {
            mPlaySound = false
            mStartTime = System.currentTimeMillis()
        }
    }

    fun replay() {
        if (!mShowingDetail) {
            mPlaySound = false
            mStartTime = System.currentTimeMillis()
        }
    }

    fun suggestPlaySound() {
        if (hasCompleted) {
            mPlaySound = true
        }
    }
}
