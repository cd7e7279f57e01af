/*
 * Steps through the exercise entries of one program day and hands out each full exercise to a
 * caller. prepare loads the day's entries and the program's remote id through ioAndThenUi, and it
 * must finish before withCurrentExercise is used. After that, next and previous move a shared
 * index, and withCurrentExercise serves the exercise at that index from a per-index cache or loads
 * it asynchronously. complete marks the current entry done on the io scheduler. Analytics events
 * are logged once per started exercise and once per completed day. All async work goes into one
 * CompositeDisposable, which dispose clears.
 */
package com.cysavio.facefitness.app.interact.ex

import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.analyt.AnalyzedEvent
import com.cysavio.facefitness.domain.ex.ex.LightweightExercise
import com.cysavio.facefitness.domain.notify.NotificationsRepository
import com.cysavio.facefitness.local.db.entity.ExerciseEntryEntity
import com.cysavio.facefitness.local.db.view.ExerciseFullView
import com.cysavio.facefitness.local.repo.ex.ExercisesRepository
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class ExercisesListManager(
    private val progRepo: ProgramsRepository,
    private val repo: ExercisesRepository,
    private val notifyRepo: NotificationsRepository,
    private val analyt: Analytician,
    private val schedulers: SchedulersHolder,
) {

    companion object {
        private const val INVALID_ID = 0
    }

    private val disposable = CompositeDisposable()
    /**
     * Cache parallel to entries by index; a null slot means that exercise is not loaded yet, and
     * the list only grows as far as the highest index requested.
     */
    private val exercises = mutableListOf<ExerciseFullView?>()
    /**
     * Local ids that already produced an ExerciseStarted event, so revisiting an exercise does not
     * log it again until forgetExercises.
     */
    private val startedIds = hashSetOf<Int>()
    /**
     * Null until loadEntries delivers, or after forgetExercises; next, previous and
     * withCurrentExercise treat null as "not prepared".
     */
    private var entries: List<ExerciseEntryEntity>? = null

    private var idProgram: Int = 0
    private var idProgramRemote: String? = null
    private var exIndex: Int = 0
    /**
     * Starts at -1, so the first prepare with any real day number counts as a change and resets
     * state.
     */
    private var numbDay: Short = -1

    val exerciseIndex get() = exIndex
    val exerciseCount get() = entries?.size ?: 0

    /**
     * Stops at the last entry: with 3 entries at index 2 it returns false and leaves the index
     * unchanged.
     */
    fun next(): Boolean {
        if (entries == null)
            return false

        val lastIndex = entries!!.lastIndex
        if (exIndex == lastIndex)
            return false

        exIndex += 1
        return true
    }

    fun previous(): Boolean {
        if (entries == null || exIndex == 0)
            return false

        exIndex -= 1
        return true
    }

    fun complete() {
        // Acts only on the entry at the current index; does nothing while entries is null.
        entries?.get(exIndex)?.let(::complete)
    }

    fun logDayCompleted() {
        val programIdRemote = idProgramRemote
        // No event is logged before the remote id has loaded, or for day numbers 0 or below,
        // including the initial -1.
        if (programIdRemote != null && numbDay > 0) {
            val analyticEvent = AnalyzedEvent.DayCompleted(programIdRemote, numbDay)
            analyt.logEvent(analyticEvent)
        }
    }

    fun prepare(programID: Int, dayNumber: Short, onPrepared: () -> Unit) {
        // A different program or day drops cached entries, exercises and started ids; the same
        // pair reuses loaded entries and calls back immediately.
        if (programID != idProgram || dayNumber != numbDay) {
            idProgram = programID
            numbDay = dayNumber
            forgetExercises()
        }

        if (entries != null) {
            onPrepared()
        } else {
            loadEntries(onPrepared)
        }
    }

    fun withCurrentExercise(action: (LightweightExercise) -> Unit) {
        if (entries == null) {
            throw IllegalStateException("Not prepared")
        }

        // Pads the cache with nulls so the current index can be read even when no exercise at or
        // beyond it was loaded yet.
        ensureExercisesSize(exIndex + 1)
        val exNullable = exercises[exIndex]
        if (exNullable != null) {
            // On a cache hit the action runs synchronously; on a miss it runs later, once
            // loadCurrentExercise delivers.
            optionallyLog(exNullable.localID, exNullable.id)
            action(exNullable)
        } else {
            loadCurrentExercise(action)
        }
    }


    fun forgetExercises() {
        entries = null
        exercises.clear()
        startedIds.clear()
        exIndex = 0
    }

    fun dispose() {
        disposable.clear()
    }

    private fun ensureExercisesSize(minSize: Int) {
        while (exercises.size < minSize) {
            exercises.add(null)
        }
    }

    private fun loadEntries(onLoaded: () -> Unit) {
        // Loads the entries first, then the program's remote id, which is stored as a side effect
        // before the entries are passed on.
        val entriesLoaded = repo.singleDayEntries(idProgram, numbDay)
            .flatMap { entries ->
                progRepo.remoteId(idProgram)
                    .map { remoteId ->
                        idProgramRemote = remoteId
                        entries
                    }
            }

        disposable.add(
            entriesLoaded.ioAndThenUi(schedulers) { loadedEntries ->
                entries = loadedEntries
                // Empties the exercise cache so stale exercises are not matched to the new entries
                // by index.
                exercises.clear()
                // Resumes at the first entry whose completed flag is false, or at the first entry
                // when all are completed.
                exIndex = this.indexOfFirstIncompleted()
                onLoaded()
            }.subscribe()
        )
    }

    private fun loadCurrentExercise(onLoaded: (LightweightExercise) -> Unit) {
        // Captures the index so the loaded exercise goes to the slot it was requested for, even if
        // next or previous moves the index meanwhile.
        val localExIndex = exIndex
        entries?.get(localExIndex)?.let { entryEntity ->
            val exerciseID = entryEntity.exerciseID
            disposable.add(
                Single.fromCallable { repo.fullExercise(exerciseID) }
                    .ioAndThenUi(schedulers) { exFull ->
                        if (exercises.size > localExIndex) {
                            // The size check above skips the result when the cache was cleared to
                            // a shorter size while the load was running.
                            exercises[localExIndex] = exFull
                            exFull.let { optionallyLog(it.localID, it.id) }
                            onLoaded(exFull)
                        }
                    }.subscribe()
            )
        }
    }

    private fun optionallyLog(localId: Int, remoteId: String) {
        if (!startedIds.contains(localId)) {
            startedIds.add(localId)
            val analyticEvent = AnalyzedEvent.ExerciseStarted(remoteId)
            analyt.logEvent(analyticEvent)
        }
    }

    private fun complete(entry: ExerciseEntryEntity) {
        disposable.add(
            Completable.fromAction {
                repo.completeExercise(
                    entry.programID,
                    entry.dayNumber,
                    entry.exerciseID
                )
                // Runs after each completed exercise, once completeExercise returns.
                notifyRepo.notifyPlanCompleted()
            }.subscribeOn(schedulers.io).subscribe()
        )
    }

    private fun indexOfFirstIncompleted(): Int {
        // indexOfFirst yields -1 when no entry matches, which is raised to 0; for completed flags
        // [true, false, false] the result is 1.
        return entries?.indexOfFirst { it.completed == false }?.coerceAtLeast(0) ?: 0
    }
}
