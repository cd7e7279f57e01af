/*
 * Mutable flags that the voice state machine reads when deciding to speak; setInitialState
 * restores the declared defaults.
 */
package com.cysavio.facefitness.domain.ex.voice

class ExerciseVoiceStateData {

    var isShowingDetail: Boolean = false
    var hasRequestedPermission: Boolean = false
    var isFirstExercise: Boolean = true
    var isDetailAvailable: Boolean = false

    fun setInitialState() {
        isShowingDetail = false
        hasRequestedPermission = false
        isFirstExercise = true
        isDetailAvailable = false
    }
}
