package com.cysavio.facefitness.app.ui.ex.progress

import com.cysavio.facefitness.app.interact.ex.ExerciseStateInteractor
import com.cysavio.facefitness.app.interact.ex.ExerciseVoiceInteractor
import com.cysavio.facefitness.app.ui.ex.common.ExerciseAbstractPresenter
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.ex.set.ExerciseSettings
import com.cysavio.facefitness.domain.ex.state.ExerciseState
import com.cysavio.facefitness.domain.sets.SettingsRepository
import com.cysavio.facefitness.local.repo.nav.NavigationRepository

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

import moxy.InjectViewState

@InjectViewState
class ExerciseProgressPresenter(
    private val settingsRepo: SettingsRepository,
    private val settingsListenerId: Int,
    navRepo: NavigationRepository,
    private val stateInteractor: ExerciseStateInteractor,
    private val voiceInteractor: ExerciseVoiceInteractor,
    schedulers: SchedulersHolder
) : ExerciseAbstractPresenter<ExerciseProgressUI>(navRepo, schedulers) {

    /**
     * Non-null while a flush is in flight, so a second stop or detach in that time does not start
     * another flush.
     */
    private var subFlushSettings: Disposable? = null


    override fun start() {
        /*
         * Subscribe to react on exercise state and update UI.
         * */
        subscribeExercise()

        /*
         * Subscribe to remaining time updates.
         * */
        subscribeRemainTime()

        listenExerciseSettings()
    }

    override fun stop() {
        // Settings are flushed on both stop and detach; the guard in flushSettings makes the later
        // call do nothing while the first flush is still running.
        flushSettings()
    }

    /**
     * Detach view and flush settings.
     */
    override fun detachView(view: ExerciseProgressUI?) {
        flushSettings()
        super.detachView(view)
    }

    /**
     * Handle a play, replay or continue request.
     * Announces the next exercise when the request continues to it.
     */
    fun onProceedOrRestartRequested() {
        // Only a CONTINUE response is announced; play and replay requests make no voice call.
        if (stateInteractor.handlePlayReplayOrContinueRequest() == ExerciseStateInteractor.PlayReplayOrContinueResponse.CONTINUE) {
            voiceInteractor.notifyNextRequested()
        }
    }

    /*
     * Handle detail request.
     * */
    fun onDetailRequested() {
        voiceInteractor.notifyDetailRequested()
        stateInteractor.handleDetailRequest()
    }

    /*
     * Request to jump to previous exercise and handle event.
     * */
    fun onPreviousExerciseRequested() {
        stateInteractor.handlePreviousRequest()
        voiceInteractor.notifyPreviousRequested()
    }

    /*
     * Request to jump to next exercise and handle event.
     * */
    fun onSkipExerciseRequested() {
        stateInteractor.handleSkipRequest()
        voiceInteractor.notifyNextRequested()
    }

    /*
     * Update settings.
     * */
    fun onVoiceSettingChanged(value: Boolean) {
        settingsRepo.exerciseVoice = value
    }

    /*
     * Subscribe to exercise data
     * */
    private fun subscribeExercise() {
        val subscription: Disposable = stateInteractor.stateObservable.ioAndThenUi(schedulers) { exState -> applyState(exState) }
                .subscribe()

        disposable.add(subscription)
    }

    /*
     * Subscribe to time updates
     * */
    private fun subscribeRemainTime() {
        // observeOn puts updateTime, and so the viewState calls, on the UI scheduler.
        val subscription: Disposable = stateInteractor.remainTimeObservable
                .observeOn(schedulers.ui)
                .doOnNext { this.updateTime(it) }
                .subscribe()

        disposable.add(subscription)
    }

    /*
     * Listen to exercise settings change and apply them.
     * */
    private fun listenExerciseSettings() {
        //Subscribe to change
        settingsRepo.setListener(settingsListenerId, object : SettingsRepository.ExerciseSettingsChangeListener {
            // showSettings is a one-execution command, so refreshed settings are not replayed to a
            // view attached later.
            override fun onRefreshed(sets: ExerciseSettings) {
                viewState.showSettings(sets)
            }
        })

        //Trigger load in background
        Completable.fromAction {
            // Locking on settingsRepo keeps this refresh and the flush in flushSettings from
            // running at the same time on io threads.
            synchronized(settingsRepo) {
                settingsRepo.refreshExerciseSettings()
            }
        }
                .subscribeOn(schedulers.io)
                .subscribe()
    }

    /**
     * Flush exercise settings in background.
     */
    private fun flushSettings() {
        if (subFlushSettings == null) {
            subFlushSettings = Completable.fromAction {
                synchronized(settingsRepo) {
                    settingsRepo.flushExerciseSettings()
                }
            }
                    .ioAndThenUi(schedulers) {
                        // Cleared so the next stop or detach can start a new flush.
                        subFlushSettings?.dispose()
                        subFlushSettings = null
                    }
                    .subscribe()

            disposable.add(subFlushSettings!!)
        }
    }

    /*
     * Update UI according to the exercise state:
     * playing, completed, timed idle or repeated exercise.
     * */
    fun applyState(state: ExerciseState) {
        /*
         * Notify voice interactor that detail is shown.
         * */
        if (state.isShowingDetail) {
            voiceInteractor.notifyDetailShown()
        }

        // Branch order sets priority: playing beats completed, completed beats timed idle, and
        // anything else is a repeated exercise. Device lock is allowed everywhere except while
        // playing, and in repeated state only while the detail is shown.
        if (state.isPlaying) {
            viewState.enterTimedStartedState()
            viewState.setDeviceLockAllowed(false)
        } else if (state.hasCompleted) {
            if (state.shouldPlaySound) {
                viewState.playExerciseCompletedSound()
                // Reported right after the sound is requested, so the state learns that the sound
                // has been played.
                state.notifySoundPlayed()
            }

            viewState.enterTimedCompletedState()
            viewState.setDeviceLockAllowed(true)
        } else if (state.isTimedExercise) {
            viewState.enterTimedIdleState(state.remainTime)
            viewState.setDeviceLockAllowed(true)
        } else {
            viewState.enterRepeatedState(state.repeats)
            viewState.setDeviceLockAllowed(state.isShowingDetail)
        }

        viewState.showGeneralInfo(stateInteractor.exerciseNumber)
    }

    /*
     * Update time on UI
     * */
    private fun updateTime(time: Short) {
        // Zero and negative times are dropped, so the view keeps the last positive value.
        if (time > 0)
            viewState.updateTime(time)
    }

}
