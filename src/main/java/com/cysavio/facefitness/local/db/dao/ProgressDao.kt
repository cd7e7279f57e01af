/*
 * Manages progress calendar days, each an auto-numbered row with a java.sql.Date and an optional
 * photo Uri. Lookups return RxJava Single or Maybe, while saves, updates and deletes run
 * synchronously on worker threads.
 */
package com.cysavio.facefitness.local.db.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.cysavio.facefitness.local.db.entity.ProgressCalendarEntity
import io.reactivex.Maybe
import io.reactivex.Single
import java.sql.Date

@Dao
interface ProgressDao {

    @WorkerThread
    @Query("")
    fun getCalendarDayByDate(date: Date): Maybe<ProgressCalendarEntity>

    @WorkerThread
    @Query("")
    fun getCalendarDaysForPeriod(fromDate: Date, toDate: Date): Single<List<ProgressCalendarEntity>>

    @WorkerThread
    @Insert
    fun saveCalendarDay(day: ProgressCalendarEntity)

    @WorkerThread
    @Query("")
    fun deleteCalendarDayByDate(date: Date)

    @WorkerThread
    @Query("")
    fun getAllCalendarEntities(): Single<List<ProgressCalendarEntity>>

    /**
     * Matches on day_id, so pass an entity read back from the database rather than one built with
     * id 0.
     */
    @WorkerThread
    @Update
    fun updateCalendarDay(day: ProgressCalendarEntity)

    @WorkerThread
    @Delete
    fun deleteCalendarDay(day: ProgressCalendarEntity)
}
