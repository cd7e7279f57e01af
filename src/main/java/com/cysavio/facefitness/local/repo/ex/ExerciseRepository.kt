/*
 * Reads exercise completion records from the local database as RxJava Singles and maps each entity
 * to a completion model.
 */
package com.cysavio.facefitness.local.repo.ex

import android.content.Context

import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.db.dao.ExerciseCompletionDao
import com.cysavio.facefitness.local.db.dao.ExercisesDao
import com.cysavio.facefitness.local.map.toSqlDate
import com.cysavio.facefitness.local.repo.ex.converter.exerciseCompletionEntityToModel
import com.cysavio.facefitness.local.repo.ex.model.ExerciseCompletionModel

import io.reactivex.Single

import org.threeten.bp.LocalDate

class ExerciseRepository constructor(
        private val appContext: Context
) {

    /**
     * The getter runs on every access, so each call asks FaceFitnessDatabase.get for the DAO again
     * rather than holding one instance.
     */
    private val dao: ExerciseCompletionDao
        get() = FaceFitnessDatabase.get(appContext).getExerciseCompletionDao()

    private val exercisesDao: ExercisesDao
        get() = FaceFitnessDatabase.get(appContext).getExercisesDao()

    fun getCompletedExercises(): Single<List<ExerciseCompletionModel>> {
        return dao.findAll()
                .map { it.map(::exerciseCompletionEntityToModel) }
    }

    /**
     * Covers today back to seven days earlier, so if today is the 10th the range starts on the
     * 3rd. dateFrom reads the clock a second time instead of reusing now. When the DAO source
     * finishes without a value, defaultIfEmpty turns that into an empty list instead of an error.
     */
    fun getCompletedForLastWeek(): Single<List<ExerciseCompletionModel>>{
        val now = LocalDate.now()
        val dateTo = now.toSqlDate()
        val dateFrom = LocalDate.now().minusDays(7).toSqlDate()
        return dao.findForPeriod(dateFrom, dateTo)
                .defaultIfEmpty(listOf())
                .toSingle()
                .map { it.map(::exerciseCompletionEntityToModel) }
    }

    /**
     * Both bounds are converted with toSqlDate and passed straight to the count query, which
     * produces the Single.
     */
    fun getCompletedCountForPeriod(from: LocalDate, to: LocalDate): Single<Int>{
        return dao.getCountForPeriod(from.toSqlDate(), to.toSqlDate())
    }
}
