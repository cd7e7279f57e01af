/*
 * Serves one program day's exercises, single exercises, localized exercise texts, intro image
 * layers and exercise statistics, and records exercise completion. Each DAO is fetched from
 * FaceFitnessDatabase on every access rather than held. Statistics flow from
 * ExerciseStatisticsRxFactory through one upstream subscription into a BehaviorSubject, which
 * setStatisticsPeriod rebuilds and clear tears down. Completing an exercise writes in one
 * transaction and, once every exercise of the day is done, cascades into completing the day and
 * possibly the program, which is logged to analytics.
 */
package com.cysavio.facefitness.local.repo.ex

import android.content.Context

import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.analyt.AnalyzedEvent
import com.cysavio.facefitness.domain.common.file.ExercisesFileResolver
import com.cysavio.facefitness.domain.common.src.FitnessObjectsSource
import com.cysavio.facefitness.domain.ex.ex.LightweightExercise
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.db.dao.ExercisesDao
import com.cysavio.facefitness.local.db.dao.ProgramDaysDao
import com.cysavio.facefitness.local.db.dao.ProgramsDao
import com.cysavio.facefitness.local.db.entity.ExerciseCompletionEntity
import com.cysavio.facefitness.local.db.entity.ExerciseEntity
import com.cysavio.facefitness.local.db.entity.ExerciseEntryEntity
import com.cysavio.facefitness.local.db.view.ExerciseFullView
import com.cysavio.facefitness.local.db.view.ExerciseWithCompletenessView
import com.cysavio.facefitness.local.db.view.ExerciseWithIntroLayersView
import com.cysavio.facefitness.local.repo.ObjectSourcesMapper
import com.cysavio.facefitness.local.repo.assertProgramAccessAllowed
import com.cysavio.facefitness.local.repo.inTransaction
import com.cysavio.facefitness.local.repo.ex.model.DetailedProgramDay
import com.cysavio.facefitness.local.repo.ex.model.ExerciseHeader
import com.cysavio.facefitness.local.repo.ex.model.ExerciseStatistics
import com.cysavio.facefitness.local.repo.ex.model.ExerciseStatisticsPeriod
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.Calendar

/**
 * Controlling exercises, their texts, intro layers and statistics
 */
@Deprecated("This class should be replaced with ExerciseRepository.kt")
@Suppress("TooManyFunctions")
class ExercisesRepository(private val appContext: Context,
                          private val payRepo: PurchasesRepository,
                          sources: List<FitnessObjectsSource>,
                          private val resolver: ExercisesFileResolver,
                          private val analyt: Analytician,
                          initialStatisticsPeriod: ExerciseStatisticsPeriod) {

    /**
     * Built on first use; titles, descriptions and intro layers all resolve through its
     * singleSourceId, whatever object they are asked for.
     */
    private val sourcesMapper by lazy { ObjectSourcesMapper.from(sources) }
    private val statisticsFactory = ExerciseStatisticsRxFactory(appContext)
    private val imageBuilder = IntroImageBuilder(appContext, resolver)
    /**
     * Replays the latest statistics to each new subscriber and outlives every resubscription, so
     * observers never need to resubscribe when the period changes.
     */
    private val subjStatistics = BehaviorSubject.create<ExerciseStatistics>()
    /**
     * Null means no upstream statistics subscription exists; observableStatistics relies on this
     * to subscribe only once.
     */
    private var dispStatistics: Disposable? = null
    private var statisticsPeriod = initialStatisticsPeriod
    /**
     * A getter, so every use calls FaceFitnessDatabase.get again.
     */
    private val dao: ExercisesDao get() = FaceFitnessDatabase.get(appContext).getExercisesDao()
    private val progDao: ProgramsDao get() = FaceFitnessDatabase.get(appContext).getProgramsDao()
    private val dayDao: ProgramDaysDao get() = FaceFitnessDatabase.get(appContext).getProgramDaysDao()

    fun observableDay(programID: Int, dayNumber: Short): Observable<DetailedProgramDay> {
        return dao.dayExercises(programID, dayNumber)
                .map {
                    // Runs inside map, so access is rechecked on every emission; an exception
                    // thrown here ends the stream with an error.
                    assertProgramAccessAllowed(payRepo, progDao, programID, dayNumber)
                    // The day row and the per-exercise category queries run synchronously on the
                    // thread delivering the emission.
                    DetailedProgramDay(dayDao.one(programID, dayNumber),
                            exercises = it.toExerciseHeaders())
                }
    }

    fun singleDayEntries(programID: Int, dayNumber: Short): Single<List<ExerciseEntryEntity>> {
        return dao.dayExerciseEntries(programID, dayNumber)
    }

    fun observableExercise(exerciseID: Int): Observable<ExerciseWithIntroLayersView> {
        return dao.oneWithIntroLayers(exerciseID)
    }

    fun exerciseCount(programID: Int, dayNumber: Short): Short {
        return dao.countEntries(programID, dayNumber)
    }

    fun observableStatistics(scheduler: Scheduler): Observable<ExerciseStatistics> {
        // Only the first call subscribes; the scheduler passed on later calls is ignored until
        // clear resets the disposable.
        if (dispStatistics == null) dispStatistics = subscribeStatistics(scheduler)
        return subjStatistics
    }

    fun setStatisticsPeriod(period: ExerciseStatisticsPeriod, scheduler: Scheduler) {
        // The same period is a no-op, so no second upstream is created and the subject keeps its
        // current value.
        if (period == statisticsPeriod) return
        statisticsPeriod = period
        dispStatistics?.dispose()
        // The subject still holds the old period's value until the new stream emits.
        dispStatistics = subscribeStatistics(scheduler)
    }

    fun clear() {
        dispStatistics?.dispose()
        statisticsFactory.clear()
        // Nulling lets the next observableStatistics call subscribe again; the subject itself is
        // not completed.
        dispStatistics = null
    }

    fun title(exercise: ExerciseEntity): String {
        return string(sourcesMapper.singleSourceId, exercise.titleResId)
    }

    fun title(exercise: LightweightExercise): String {
        return string(sourcesMapper.singleSourceId, exercise.titleResId)
    }

    fun description(exercise: ExerciseEntity): String {
        return string(sourcesMapper.singleSourceId, exercise.descriptionResId)
    }

    fun description(exercise: LightweightExercise): String {
        return string(sourcesMapper.singleSourceId, exercise.descriptionResId)
    }

    fun introLayers(exercise: LightweightExercise): List<Int> {
        return imageBuilder.getLayers(sourcesMapper.singleSourceId, exercise.imageLayerFilenames)
    }

    fun completeExercise(programID: Int, dayNumber: Short, exerciseID: Int) {
        // Taken once so program activity, category completions and the day completion share one
        // timestamp.
        val now = Calendar.getInstance()
        val categories = dao.categories(exerciseID)
        inTransaction(appContext) {
            dao.completeExercise(programID, dayNumber, exerciseID)
            progDao.saveProgramActivity(programID, now)
            // One completion row per category, e.g. an exercise in two categories adds two rows.
            categories.forEach { dao.saveExerciseCompletion(ExerciseCompletionEntity(0, it, now)) }
            // Checked after this exercise was marked, inside the same transaction, so it sees the
            // new state.
            if (dao.allExercisesCompleted(programID, dayNumber)) completeDay(programID, dayNumber, now)
        }
    }

    private fun List<ExerciseWithCompletenessView>.toExerciseHeaders(): List<ExerciseHeader> {
        // Issues one categories query per exercise in the list.
        return map { ExerciseHeader(it.exercise, dao.categories(it.exercise.localID), it.isCompleted) }
    }

    private fun string(srcID: Byte, stringID: String): String {
        return sourcesMapper.byID(srcID).streamsSource.string(stringID)
    }

    private fun completeDay(programID: Int, dayNumber: Short, date: Calendar) {
        // Read before the day is marked, so it tells whether the program was already complete;
        // re-completing a day of a finished program clears activity again but logs nothing.
        val isProgramCompleted = dayDao.allDaysCompleted(programID)
        dayDao.completeDayIfNotYet(programID, dayNumber, date)
        if (dayDao.allDaysCompleted(programID)) {
            progDao.clearProgramActivity(programID)
            // Log the event only when this day finished the program
            if (!isProgramCompleted) {
                val programRemoteID = progDao.remoteId(programID)
                analyt.logEvent(AnalyzedEvent.ProgramCompleted(programRemoteID))
            }
        }
    }

    fun fullExercise(exerciseID: Int): ExerciseFullView {
        // Throws NullPointerException when no exercise has this ID.
        return dao.full(exerciseID)!!
    }

    private fun subscribeStatistics(scheduler: Scheduler): Disposable {
        // Called on every subscription, including each period change.
        statisticsFactory.precompute(scheduler)
        val observable = when (statisticsPeriod) {
            ExerciseStatisticsPeriod.TOTAL -> statisticsFactory.observableTotalStatistics()
            ExerciseStatisticsPeriod.MONTH -> statisticsFactory.observableMonthStatistics()
            ExerciseStatisticsPeriod.WEEK -> statisticsFactory.observableWeekStatistics()
        }
        // Values are forwarded into the subject as a side effect; the returned disposable is what
        // setStatisticsPeriod and clear dispose.
        return observable
                .subscribeOn(scheduler)
                .doOnNext { subjStatistics.onNext(it) }
                .subscribe()
    }
}
