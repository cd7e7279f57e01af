/*
 * Shows one program day and reacts to the user's actions on it. After onStart, it listens for
 * navigation destinations, and each DayDetail destination starts an observation of that day's
 * exercises. Each emission is turned into a ProgramDayModel and a completed count, and both are
 * cached. The view then gets the model with a start, continue or restart label. User actions go
 * through navigateIfAllowed, which needs a cached model and ignores repeats until the next
 * emission or onStart. onStop disposes every subscription in the composite.
 */
package com.cysavio.facefitness.app.ui.main.day

import android.content.Context
import android.util.Log
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.common.subscribeDestination
import com.cysavio.facefitness.app.ui.welcome.step_categories.option.getExerciseCategoriesImageResource
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.PremiumAccessException
import com.cysavio.facefitness.local.repo.day.ProgramDaysRepository
import com.cysavio.facefitness.local.repo.ex.ExercisesRepository
import com.cysavio.facefitness.local.repo.ex.model.ExerciseHeader
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class ProgramDayPresenter(
    private val appContext: Context,
    private val repo: ExercisesRepository,
    private val daysRepo: ProgramDaysRepository,
    private val navigationRepository: NavigationRepository,
    private val schedulers: SchedulersHolder
) : MvpPresenter<ProgramDayScreen>() {

    private val disposable = CompositeDisposable()
    private var subDay: Disposable? = null

    private var lastModel: ProgramDayModel? = null
    /**
     * Stays -1 until the first emission; the map step sets it together with lastModel, so
     * navigateIfAllowed never acts on the -1 value.
     */
    private var countCompleted = -1

    // Blocks repeated navigation until the next day update arrives
    private var navigationAllowed = true

    fun onStart() {
        navigationAllowed = true
        subscribeDestination()
    }

    fun onStop() {
        disposable.clear()
    }

    fun onExercisesStartRequested() {
        navigateIfAllowed { model ->
            if (countCompleted == model.exerciseHeaders.size) {
                clearProgress(model.programID, model.dayNumber)
            } else {
                navigationRepository.startExercises()
            }
        }
    }

    fun onExerciseInfoRequested(position: Int) {
        navigateIfAllowed { model ->
            if (position in model.exerciseHeaders.indices) {
                // Position is zero-based, but the ordinal passed along is one-based: position 0 is
                // sent as 1.
                navigationRepository.showExerciseInfo(model.exerciseHeaders[position].exerciseID, (position + 1).toShort())
            } else {
                // Nothing was navigated, so the guard set by navigateIfAllowed is lifted again.
                navigationAllowed = true
            }
        }
    }

    private fun subscribeDestination() {
        // Only DayDetail destinations start a day subscription; every other destination is
        // ignored.
        subscribeDestination(navigationRepository, schedulers) { dest ->
            when (dest) {
                is Destination.DayDetail -> subscribeDay(dest.programId, dest.dayNumber)
                else -> {
                }
            }
        }.also { disposable.add(it) }
    }

    private fun subscribeDay(programID: Int, dayNumber: Short) {
        // Removing the previous day subscription from the composite also disposes it, so only the
        // newest destination's day is observed.
        subDay?.let { disposable.remove(it) }
        val getDayDisposable = repo.observableDay(programID, dayNumber)
            .map {
                // Counted before the model is built; showProgramDay and onExercisesStartRequested
                // compare it with the header count.
                countCompleted = it.exercises.count { exerciseHeader -> exerciseHeader.isCompleted }
                val model = ProgramDayModel(
                    it.entity.programID,
                    it.entity.dayNumber,
                    it.exercises.toHeaderModels()
                )
                lastModel = model
                model
            }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .doOnNext {
                showProgramDay(it)
                // Fresh data re-enables navigation that an earlier action blocked.
                navigationAllowed = true
            }
            .doOnError {
                // A premium-access failure logs and leaves the screen. Any other error is
                // swallowed by onErrorResumeNext, which ends the stream without informing the
                // view.
                if (it is PremiumAccessException) {
                    Log.e("Face-Prog", "Cannot access a premium program")
                    navigationRepository.navigateBack()
                }
            }
            .onErrorResumeNext(Observable.empty())
            .subscribe()
        subDay = getDayDisposable
        disposable.add(getDayDisposable)
    }

    private fun clearProgress(programID: Int, dayNumber: Short) {
        // The reset runs on the io scheduler and nothing is observed on ui; any new day state
        // reaches the view only through observableDay.
        val disposable = Completable.fromAction { daysRepo.restartDay(programID, dayNumber) }
            .subscribeOn(schedulers.io)
            .subscribe()
        this.disposable.add(disposable)
    }

    private fun showProgramDay(day: ProgramDayModel) {
        // With 4 exercises, 0 done gives start, 2 done gives continue and 4 done gives restart.
        // For an empty day the 0 branch matches first, so the label is start.
        val proceedButtonText = when (countCompleted) {
            0 -> R.string.button_start
            day.exerciseHeaders.size -> R.string.button_restart
            else -> R.string.button_continue
        }.let { appContext.getString(it) }
        viewState.showProgramDay(day, proceedButtonText)
    }

    private fun navigateIfAllowed(navigate: (ProgramDayModel) -> Unit) {
        // No day loaded yet: the action is dropped and the flag is left unchanged.
        val lastModel = lastModel ?: return
        if (!navigationAllowed) return
        // The flag is cleared before navigating, so a second tap before the next emission does
        // nothing.
        navigationAllowed = false

        navigate(lastModel)
    }

    private fun List<ExerciseHeader>.toHeaderModels() = map {
        ExerciseHeaderModel(
            it.entity.localID,
            getExerciseCategoriesImageResource(it.categories),
            repo.title(it.entity),
            resolveApproachesAndRepeatsText(it),
            it.isCompleted
        )
    }

    private fun resolveApproachesAndRepeatsText(exerciseHeader: ExerciseHeader): String {
        val repeats = exerciseHeader.entity.repeats
        val approachesTime = exerciseHeader.entity.approachTime
        // Timed exercises show a seconds count; the others show a pluralised repetition count
        // taken from repeats.
        return if (approachesTime != null) {
            approachesTime.timeInSecondsString()
        } else {
            appContext.resources.getQuantityString(R.plurals.qf_repetition, repeats.toInt(), repeats.toInt())
        }
    }

    private fun Short.timeInSecondsString(): String {
        return appContext.resources
            .getQuantityString(R.plurals.qf_second, this.toInt(), this)
    }
}
