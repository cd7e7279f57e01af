/*
 * Drives one workout day: ExercisesListManager loads the day's exercises and tracks the current
 * index, while one MutableExerciseState is mutated in place and re-emitted whenever the exercise
 * changes, detail opens or closes, or playback starts. User requests (play, replay or continue,
 * skip, previous, detail) change that state and push it to a BehaviorSubject behind
 * stateObservable and currentState and to a PublishSubject that feeds modelObservable. A
 * java.util.Timer ticks every 500 ms to emit the remaining time; once the state reports completion
 * it suggests a sound, republishes and stops. Moving past the last exercise emits on
 * dayCompletedObservable.
 */
package com.cysavio.facefitness.app.interact.ex

import android.content.Context

import com.cysavio.facefitness.app.interact.ex.ExerciseStateInteractor.PlayReplayOrContinueResponse.*
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.ex.ex.LightweightExercise
import com.cysavio.facefitness.domain.ex.state.ExerciseState
import com.cysavio.facefitness.domain.ex.state.MutableExerciseState
import com.cysavio.facefitness.domain.notify.NotificationsRepository
import com.cysavio.facefitness.domain.sets.SettingsRepository
import com.cysavio.facefitness.local.repo.ex.ExercisesRepository
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.Timer
import java.util.TimerTask

class ExerciseStateInteractor(
        private val appContext: Context,
        progsRepo: ProgramsRepository,
        private val repo: ExercisesRepository,
        private val settingsRepo: SettingsRepository,
        notifyRepo: NotificationsRepository,
        analyt: Analytician,
        schedulers: SchedulersHolder
) {

    /**
     * Replays the latest state to new subscribers and backs currentState and createOrGetState; the
     * same mutable instance is emitted again after every change.
     */
    private val subjState = BehaviorSubject.create<ExerciseState>()
    /**
     * Forwards only emissions made after subscription, so modelObservable builds no model for a
     * subscriber until the next change.
     */
    private val publishSubject = PublishSubject.create<ExerciseState>()
    /**
     * Remaining time of the running countdown; new subscribers get the last tick.
     */
    private val subjTime = BehaviorSubject.create<Short>()
    /**
     * Fires once each time completeDay runs, when next() finds no further exercise.
     */
    private val subjCompleted = PublishSubject.create<Unit>()

    private val listMan = ExercisesListManager(progsRepo, repo, notifyRepo, analyt, schedulers)
    private var startTime: Long = 0L

    /**
     * Null while no countdown runs; the scheduled task compares itself against this field so a
     * replaced or cancelled timer stops updating.
     */
    private var timer: Timer? = null

    val currentState: ExerciseState?
        get() = subjState.value

    val stateObservable: Observable<ExerciseState>
        get() = subjState

    val dayCompletedObservable: Observable<Unit>
        get() = subjCompleted

    /**
     * States whose exercise is null map to an empty Observable, so they produce no model.
     */
    val modelObservable: Observable<ExerciseModel>
        get() = publishSubject.flatMap(this::stateToModel)

    val remainTimeObservable: Observable<Short>
        get() = subjTime

    /**
     * The list index is zero-based, so index 0 is shown as exercise 1.
     */
    val exerciseNumber: Short
        get() = (listMan.exerciseIndex + 1).toShort()

    fun start(programID: Int, dayNumber: Short) {
        val state = createOrGetState()
        // The state is read before prepare, so a state already held that was showing detail keeps
        // detail on for the first exercise even if the setting is off.
        listMan.prepare(programID, dayNumber) {
            showCurrentExercise(settingsRepo.showExerciseDetail || state.isShowingDetail)
        }
    }

    @Synchronized
    fun handleCloseDetailRequest() {
        val current = subjState.value
        // A missing state does not return here: a fresh state is created, has its detail hidden
        // and is published.
        if (current != null && !current.isShowingDetail) return
        val mutable = createOrGetState()
        mutable.hideDetail()
        subjState.onNext(mutable)
        publishSubject.onNext(mutable)
    }

    @Synchronized
    fun handlePlayReplayOrContinueRequest(): PlayReplayOrContinueResponse {
        val state = createOrGetState()
        when {
            state.isShowingDetail -> return IGNORE
            state.isPlaying -> {
                state.replay()
                // The timer is only created when none exists, so replaying keeps the current timer
                // and just resets startTime and republishes.
                runTimer()
                return REPLAY
            }
            state.isTimedExercise && !state.hasCompleted -> {
                state.play()
                runTimer()
                return PLAY
            }
            else -> {
                // The current exercise is marked complete before moving, so the list manager
                // records it under its own index.
                listMan.complete()
                showNextExercise()
                return CONTINUE
            }
        }
    }

    /**
     * Not synchronized itself; the state change happens in the synchronized showExercise once the
     * list manager supplies the exercise.
     */
    fun handleDetailRequest() {
        showCurrentExercise(true)
    }

    fun handlePreviousRequest() {
        // Previous and skip are ignored while detail is open, matching the IGNORE case of play
        // requests.
        if (!createOrGetState().isShowingDetail) {
            showPreviousExercise()
        }
    }

    fun handleSkipRequest() {
        if (!createOrGetState().isShowingDetail) {
            listMan.complete()
            showNextExercise()
        }
    }

    @Synchronized
    fun dispose() {
        // The timer is stopped first so no tick runs against a disposed list manager.
        stopTimer()
        listMan.dispose()
    }

    fun forgetExercises() {
        listMan.forgetExercises()
    }

    private fun createOrGetState(): MutableExerciseState {
        // The cast holds because every state pushed into subjState comes from this method or from
        // subjState itself; before the first emission a new, unpublished state is returned.
        return (subjState.value as MutableExerciseState?) ?: MutableExerciseState()
    }

    private fun stateToModel(state: ExerciseState): Observable<ExerciseModel> {
        val exercise = state.exercise
        return if (exercise == null) Observable.empty()
        else Observable.just(
                ExerciseModel(
                        appContext,
                        exerciseNumber,
                        listMan.exerciseCount.toShort(),
                        repo.title(exercise),
                        repo.description(exercise),
                        repo.introLayers(exercise),
                        exercise.repeats,
                        exercise.approaches,
                        exercise.approachTime
                )
        )
    }

    private fun completeDay() {
        listMan.logDayCompleted()
        subjCompleted.onNext(Unit)
    }

    private fun runTimer() {
        startTime = System.currentTimeMillis()
        // Publishing before the timer exists lets observers see the playing state before the first
        // remaining-time tick.
        publishState(createOrGetState())

        if (timer == null) {
            val newTimer = Timer()
            timer = newTimer
            newTimer.schedule(object : TimerTask() {
                override fun run() {
                    // Locks the interactor's monitor, the same one @Synchronized methods use, so
                    // ticks never interleave with play, replay, close-detail or exercise switches.
                    synchronized(this@ExerciseStateInteractor) {
                        // TimerTask.cancel does not stop a run already waiting for the lock, so a
                        // tick from a cancelled timer is dropped by this identity check.
                        if (timer === newTimer) updateRemainTime()
                    }
                }
            }, 0, 500)
        }
    }

    private fun updateRemainTime() {
        // Without any emitted state there is nothing to count down.
        val state = subjState.value ?: return
        val time = state.remainTime
        subjTime.onNext(time)
        if (state.hasCompleted) {
            // play sound on complete
            (state as MutableExerciseState).suggestPlaySound()
            publishState(state)
            // Cancelling from inside its own task is allowed; the current run finishes and no
            // further ticks are scheduled.
            stopTimer()
        }
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    private fun showPreviousExercise() {
        if (listMan.previous()) showCurrentExercise(false)
    }

    private fun showNextExercise() {
        // next() returning false means the list is exhausted, which ends the day instead of
        // showing anything.
        if (listMan.next()) showCurrentExercise(settingsRepo.showExerciseDetail)
        else completeDay()
    }

    private fun showCurrentExercise(showDetail: Boolean) {
        listMan.withCurrentExercise { showExercise(it, showDetail) }
    }

    @Synchronized
    private fun showExercise(ex: LightweightExercise, showDetail: Boolean) {
        // Any countdown of the previous exercise is stopped before the shared state receives the
        // new one.
        stopTimer()

        val mutable = createOrGetState()
        mutable.submitExercise(ex, showDetail)

        subjState.onNext(mutable)
        publishSubject.onNext(mutable)
    }

    enum class PlayReplayOrContinueResponse {
        PLAY, REPLAY, CONTINUE, IGNORE
    }

    private fun publishState(state: ExerciseState) {
        subjState.onNext(state)
        publishSubject.onNext(state)
    }
}
