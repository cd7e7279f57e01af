/*
 * Turns the exercise state stream into play and stop commands for the video view. start
 * subscribes, and each state is reduced to its exercise id; the view is told to play or stop only
 * when that id changes. stop halts playback and clears the subscription, while start resets the
 * last id so the current exercise plays again.
 */
package com.cysavio.facefitness.app.ui.ex.video

import com.cysavio.facefitness.app.interact.ex.ExerciseStateInteractor
import com.cysavio.facefitness.app.ui.ex.common.ExerciseAbstractPresenter
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.ex.state.ExerciseState
import com.cysavio.facefitness.local.repo.nav.NavigationRepository

import moxy.InjectViewState

@InjectViewState
class ExerciseVideoPresenter(
    navRepo: NavigationRepository,
    private val interactor: ExerciseStateInteractor,
    schedulers: SchedulersHolder
) : ExerciseAbstractPresenter<ExerciseVideoUI>(navRepo, schedulers) {

    private var lastExerciseId: String? = null

    override fun start() {
        lastExerciseId = null
        subscribeState()
    }

    override fun stop() {
        viewState.stopPlayback()
        disposable.clear()
    }

    private fun subscribeState() {
        interactor.stateObservable
            .doOnNext(::applyState)
            .subscribe()
            .let(disposable::add)
    }

    private fun applyState(state: ExerciseState) {
        val exerciseId = state.exercise?.id
        // Repeated states for the same exercise, including repeated null ones, are ignored, so the
        // video does not restart.
        if (exerciseId == lastExerciseId) return

        lastExerciseId = exerciseId

        when {
            exerciseId == null -> viewState.stopPlayback()

            else -> viewState.play(state.exercise!!.videoFilename)
        }
    }

}
