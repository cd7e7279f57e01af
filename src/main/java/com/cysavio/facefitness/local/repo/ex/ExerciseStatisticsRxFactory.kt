/*
 * Keeps week, month and all-time completion counts per exercise category in three
 * BehaviorSubjects, which replay their latest value to new subscribers. precompute subscribes once
 * to the DAO's completion stream on the given scheduler and recomputes all three maps on each
 * emission. clear disposes that subscription so a later precompute can start a new one. Every
 * computation reuses the same Calendar fields.
 */
package com.cysavio.facefitness.local.repo.ex

import android.content.Context

import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.db.dao.ExercisesDao
import com.cysavio.facefitness.local.db.entity.ExerciseCompletionEntity
import com.cysavio.facefitness.local.repo.ex.model.ExerciseStatistics

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.Calendar
import java.util.HashMap

class ExerciseStatisticsRxFactory constructor(
        private val appContext: Context
) {

    private var disposable: Disposable? = null

    private val subjWeek = BehaviorSubject.create<ExerciseStatistics>()
    private val subjMonth = BehaviorSubject.create<ExerciseStatistics>()
    private val subjTotal = BehaviorSubject.create<ExerciseStatistics>()

    private val calNow = Calendar.getInstance()
    private val calWeek = Calendar.getInstance()
    private val calMonth = Calendar.getInstance()

    fun precompute(scheduler: Scheduler) {
        // The elvis operator keeps an existing subscription, so calling precompute again without
        // clear never adds a second one.
        disposable = disposable ?: dao.exerciseCompletions()
                .doOnNext(::computeStatistics)
                .subscribeOn(scheduler)
                .subscribe()
    }

    fun clear() {
        disposable?.dispose()
        disposable = null
    }

    fun observableWeekStatistics(): Observable<ExerciseStatistics> = subjWeek

    fun observableMonthStatistics(): Observable<ExerciseStatistics> = subjMonth

    fun observableTotalStatistics(): Observable<ExerciseStatistics> = subjTotal

    private val dao: ExercisesDao
        get() = FaceFitnessDatabase.get(appContext).getExercisesDao()

    // Counts completions per category for the last week, the last month and in total
    private fun computeStatistics(completions: List<ExerciseCompletionEntity>) {
        val week = HashMap<ExerciseCategory, Int>()
        val month = HashMap<ExerciseCategory, Int>()
        val total = HashMap<ExerciseCategory, Int>()
        val currentTimeMillis = System.currentTimeMillis()
        calNow.timeInMillis = currentTimeMillis
        calWeek.timeInMillis = currentTimeMillis
        // Cutoffs are strict: at 12:00 on the 10th, a completion at 11:00 on the 3rd falls outside
        // the week.
        calWeek.add(Calendar.DAY_OF_MONTH, -7)
        calMonth.timeInMillis = currentTimeMillis
        calMonth.add(Calendar.MONTH, -1)
        completions.forEach { completion ->
            if (completion.date.after(calNow)) {
                return@forEach
            }
            total.incrementValue(completion.category)
            // The week check is nested inside the month check. This relies on the week cutoff
            // falling within the last month, so every week entry also counts for the month.
            if (completion.date.after(calMonth)) {
                month.incrementValue(completion.category)
                if (completion.date.after(calWeek)) {
                    week.incrementValue(completion.category)
                }
            }
        }
        subjWeek.onNext(ExerciseStatistics(week))
        subjMonth.onNext(ExerciseStatistics(month))
        subjTotal.onNext(ExerciseStatistics(total))
    }

    private fun HashMap<ExerciseCategory, Int>.incrementValue(key: ExerciseCategory) {
        // A category with no entry yet starts from zero, so its first completion stores 1.
        val value = this[key] ?: 0
        set(key, value + 1)
    }
}
