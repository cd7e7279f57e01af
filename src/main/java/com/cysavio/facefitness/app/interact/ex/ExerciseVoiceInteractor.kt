/*
 * Wraps ExerciseVoiceStateMachine so screen, speech and lifecycle events feed it, and publishes
 * its state after every event through a BehaviorSubject that gives new subscribers the latest
 * voice state at once. Settings arrive through a listener registered under the given token: voice
 * toggles update the machine and are republished, while voice and show-detail values are both
 * recorded as analytics properties.
 */
package com.cysavio.facefitness.app.interact.ex

import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.analyt.AnalyzedProperty
import com.cysavio.facefitness.domain.ex.set.ExerciseSettings
import com.cysavio.facefitness.domain.ex.voice.ExerciseVoiceState
import com.cysavio.facefitness.domain.ex.voice.ExerciseVoiceStateMachine
import com.cysavio.facefitness.domain.sets.SettingsRepository

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ExerciseVoiceInteractor(
        private val settingsRepo: SettingsRepository,
        settingsListenerId: Int,
        private val analyt: Analytician
) {

    private val stateMachine = ExerciseVoiceStateMachine()
    private val subj = BehaviorSubject.create<ExerciseVoiceState>()

    val observableState: Observable<ExerciseVoiceState>
        get() = subj

    init {
        // Seeding the subject before the listener is registered ensures subscribers have a state
        // even if no settings callback ever fires.
        subj.onNext(stateMachine.state)
        listenSettings(settingsListenerId)
    }

    fun notifyPermissionRequested() {
        stateMachine.notifyPermissionRequested()
        publishCurrentState()
    }

    fun notifyDetailRequested() {
        stateMachine.notifyDetailRequested()
        publishCurrentState()
    }

    fun notifyDetailShown() {
        stateMachine.notifyDetailShown()
        publishCurrentState()
    }

    fun notifyDetailDismissed() {
        stateMachine.notifyDetailDismissed()
        publishCurrentState()
    }

    fun notifyDetailAvailable() {
        stateMachine.notifyDetailAvailable()
        publishCurrentState()
    }

    fun notifyPreviousRequested() {
        stateMachine.notifyPreviousRequested()
        publishCurrentState()
    }

    fun notifyNextRequested() {
        stateMachine.notifyNextRequested()
        publishCurrentState()
    }

    fun notifySpeechCompleted() {
        stateMachine.notifySpeechCompleted()
        publishCurrentState()
    }

    fun notifyApplicationInBackground() {
        stateMachine.notifyApplicationInBackground()
        publishCurrentState()
    }

    fun notifyDayCompleted() {
        stateMachine.notifyDayCompleted()
        publishCurrentState()
    }

    private fun listenSettings(token: Int) {
        settingsRepo.setListener(token, object : SettingsRepository.ExerciseSettingsChangeListener {
            override fun onRefreshed(sets: ExerciseSettings) {
                // A full refresh is routed through the single-setting handlers, so it updates the
                // machine and analytics exactly as individual changes do.
                onShowDetailSet(sets.showDetail)
                onVoiceSet(sets.voice)
            }

            override fun onShowDetailSet(show: Boolean) {
                // Show-detail only affects analytics here; the voice state machine is not told
                // about it.
                analyt.setProperty(AnalyzedProperty.ExerciseDescription(show))
            }

            override fun onVoiceSet(on: Boolean) {
                stateMachine.notifyVoiceSettingChanged(on)
                publishCurrentState()
                analyt.setProperty(AnalyzedProperty.ExerciseVoice(on))
            }
        })
    }

    private fun publishCurrentState() {
        // Every event republishes, even when the machine's state did not change, because
        // BehaviorSubject does not filter repeated values.
        subj.onNext(stateMachine.state)
    }

}
