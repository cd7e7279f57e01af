/*
 * Reads exercise completion records, either all of them or those bounded by a pair of
 * java.sql.Date values, as RxJava sources whose query Room runs when subscribed.
 */
package com.cysavio.facefitness.local.db.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Query
import com.cysavio.facefitness.local.db.entity.ExerciseCompletionEntity
import io.reactivex.Maybe
import io.reactivex.Single
import java.sql.Date

@Dao
interface ExerciseCompletionDao {

    @WorkerThread
    @Query("")
    fun findForPeriod(from: Date, to: Date): Maybe<List<ExerciseCompletionEntity>>

    @WorkerThread
    @Query("")
    fun findAll(): Single<List<ExerciseCompletionEntity>>

    @WorkerThread
    @Query("")
    fun getCountForPeriod(from: Date, to: Date): Single<Int>
}
