/*
 * Six states of exercise voice narration used by the state machine.
 */
package com.cysavio.facefitness.domain.ex.voice

enum class ExerciseVoiceState {
    IDLE,
    ENABLED,
    WAITING,
    DISABLED,
    SPEAKING,
    INTERRUPTED
}
