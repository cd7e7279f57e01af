/*
 * Reads and writes program_days rows, each keyed by program id plus day number. The list methods
 * insert, update or delete whole entities matched by that composite key, while the rest take the
 * key values directly. Every method except addNew is marked for worker threads.
 */
package com.cysavio.facefitness.local.db.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.cysavio.facefitness.local.db.entity.ProgramDayEntity
import com.cysavio.facefitness.local.db.view.ProgramWithDaysView
import io.reactivex.Observable
import java.util.Calendar

@Dao
interface ProgramDaysDao {

    @WorkerThread
    @Query("")
    fun get(programID: Int): List<ProgramDayEntity>

    @WorkerThread
    @Query("")
    fun programWithDays(programID: Int): Observable<ProgramWithDaysView>

    @WorkerThread
    @Update
    fun update(days: List<ProgramDayEntity>)

    @WorkerThread
    @Delete
    fun delete(days: List<ProgramDayEntity>)

    /**
     * Uses the default ABORT strategy, so a day whose program id and day number already exist
     * makes the whole insert throw.
     */
    @Insert
    fun addNew(days: List<ProgramDayEntity>)

    @Query("")
    @WorkerThread
    fun completeDayIfNotYet(programID: Int, dayNumber: Short, date: Calendar)

    @Query("")
    @WorkerThread
    fun completeDate(programID: Int, dayNumber: Short): Calendar?

    @Query("")
    @WorkerThread
    fun one(programID: Int, dayNumber: Short): ProgramDayEntity

    @Query("")
    @WorkerThread
    fun allDaysCompleted(programID: Int): Boolean

    @Query("")
    @WorkerThread
    fun dayProgress(programID: Int, dayNumber: Short): Float

    @Query("")
    @WorkerThread
    fun dayCount(programId: Int): Int

    @Query("")
    @WorkerThread
    fun clearDayProgress(programID: Int, dayNumber: Short)
}
