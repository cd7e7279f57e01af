/*
 * Tracks exercise voice narration through the notify calls that the exercise flow makes. Flags in
 * ExerciseVoiceStateData record permission, detail visibility and whether this is the first
 * exercise, and resolveNextState reads them to move ENABLED or WAITING into SPEAKING. In a typical
 * run, enabling voice gives WAITING. After both notifyPermissionRequested and
 * notifyDetailAvailable have been called, the state becomes SPEAKING. It becomes ENABLED after
 * notifySpeechCompleted.
 */
package com.cysavio.facefitness.domain.ex.voice

class ExerciseVoiceStateMachine() {

    private val voiceData = ExerciseVoiceStateData()

    var state: ExerciseVoiceState = ExerciseVoiceState.IDLE
        private set

    fun notifyPermissionRequested() {
        voiceData.hasRequestedPermission = true

        state = resolveNextState(state)
    }

    fun notifyVoiceSettingChanged(isEnabled: Boolean) {
        if (!isEnabled) {
            state = ExerciseVoiceState.DISABLED
        } else {
            // Only IDLE or DISABLED pass through WAITING; ENABLED, WAITING, SPEAKING and
            // INTERRUPTED keep their state when enabling.
            val isPref = state == ExerciseVoiceState.IDLE || state == ExerciseVoiceState.DISABLED
            if (isPref) {
                state = resolveNextState(ExerciseVoiceState.WAITING)
            }
        }
    }

    fun notifyDetailRequested() {
        if (state == ExerciseVoiceState.INTERRUPTED) {
            state = ExerciseVoiceState.ENABLED
        }
    }

    fun notifyDetailShown() {
        voiceData.isShowingDetail = true

        // With isShowingDetail now set, an ENABLED state speaks if detail is available and
        // permission was requested.
        if (state == ExerciseVoiceState.ENABLED) {
            state = resolveNextState(ExerciseVoiceState.ENABLED)
        }
    }

    fun notifyDetailDismissed() {
        voiceData.isShowingDetail = false

        if (state == ExerciseVoiceState.INTERRUPTED) {
            state = ExerciseVoiceState.ENABLED
        }
    }

    fun notifyDetailAvailable() {
        voiceData.isDetailAvailable = true

        state = resolveNextState(state)
    }

    fun notifyPreviousRequested() {
        voiceData.isDetailAvailable = false

        // Clearing isDetailAvailable means nothing can speak again until notifyDetailAvailable is
        // called.
        if (state == ExerciseVoiceState.SPEAKING) {
            state = ExerciseVoiceState.INTERRUPTED
        }
    }

    fun notifyNextRequested() {
        voiceData.isDetailAvailable = false

        // Active states return to WAITING, so the next notifyDetailAvailable speaks without the
        // detail or first-exercise condition, while IDLE and DISABLED stay as they are.
        if (state == ExerciseVoiceState.ENABLED || state == ExerciseVoiceState.WAITING ||
                state == ExerciseVoiceState.SPEAKING || state == ExerciseVoiceState.INTERRUPTED) {
            state = ExerciseVoiceState.WAITING
        }
    }

    fun notifySpeechCompleted() {
        if (state == ExerciseVoiceState.SPEAKING) {
            state = ExerciseVoiceState.ENABLED
        }
    }

    fun notifyApplicationInBackground() {
        // Speech resumes through resolveNextState on a later notifyDetailAvailable or
        // notifyPermissionRequested.
        if (state == ExerciseVoiceState.SPEAKING || state == ExerciseVoiceState.ENABLED) {
            state = ExerciseVoiceState.WAITING
        }
    }

    fun notifyDayCompleted() {
        // Full reset, so the first exercise can speak again from ENABLED.
        voiceData.setInitialState()
        state = ExerciseVoiceState.IDLE
    }

    private fun resolveNextState(curState: ExerciseVoiceState): ExerciseVoiceState {
        // Needs isDetailAvailable as well, so both notifyPermissionRequested and
        // notifyDetailAvailable must have been called.
        val hasPermission = voiceData.isDetailAvailable && voiceData.hasRequestedPermission

        return when {
            // From ENABLED, speech starts only while detail is showing or for the first exercise.
            // Either SPEAKING branch clears isFirstExercise, so later ENABLED states speak only
            // with detail showing.
            curState == ExerciseVoiceState.ENABLED && hasPermission &&
                    (voiceData.isShowingDetail || voiceData.isFirstExercise) -> {
                voiceData.isFirstExercise = false
                ExerciseVoiceState.SPEAKING
            }

            curState == ExerciseVoiceState.WAITING && hasPermission -> {
                voiceData.isFirstExercise = false
                ExerciseVoiceState.SPEAKING
            }
            else -> curState
        }
    }
}
