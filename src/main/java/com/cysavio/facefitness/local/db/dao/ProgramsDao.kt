package com.cysavio.facefitness.local.db.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.cysavio.facefitness.domain.prog.ProgramPremiumStatus
import com.cysavio.facefitness.local.db.entity.ProgramEntity
import com.cysavio.facefitness.local.db.entity.ProgramTagEntryEntity
import com.cysavio.facefitness.local.db.view.ProgramCategoriesView
import com.cysavio.facefitness.local.db.view.ProgramCombinedKeyView
import com.cysavio.facefitness.local.db.view.ProgramWithProgressView
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Calendar

@Dao
interface ProgramsDao {

    /**
     * Returns SQLite row ids in input order. Programs with localID 0 get a newly assigned id,
     * which is the value to store in program_id when adding their tags.
     */
    @Insert
    fun addNew(programs: List<ProgramEntity>): LongArray

    /**
     * Returns how many rows were updated, matching on local_id. A program whose localID is not
     * stored adds nothing to that count and is not inserted.
     */
    @Update
    fun update(programs: List<ProgramEntity>): Int

    @Query("")
    @WorkerThread
    fun get(srcID: Byte): List<ProgramEntity>

    @Query("")
    @WorkerThread
    fun getOne(programID: Int): Single<ProgramEntity>

    @Query("")
    @WorkerThread
    fun keys(srcID: Byte): List<ProgramCombinedKeyView>

    @Query("")
    @WorkerThread
    fun remoteId(localId: Int): String

    @Query("")
    @WorkerThread
    fun firstActiveProgram(userAge: Byte): Maybe<ProgramEntity>

    /**
     * With the default ABORT strategy, a repeated program_id and tag pair throws.
     */
    @Insert
    fun addTags(tags: List<ProgramTagEntryEntity>)

    @Query("")
    fun delete(ids: List<Int>)

    @Query("")
    fun categories(progID: Int): ProgramCategoriesView?

    @Query("")
    @WorkerThread
    fun premiumStatus(programId: Int): ProgramPremiumStatus?

    @Query("")
    @WorkerThread
    fun setPremiumStatus(programId: Int, status: ProgramPremiumStatus)

    @Query("")
    fun programsWithProgress(): Observable<List<ProgramWithProgressView>>

    @Query("")
    @WorkerThread
    fun cancelReward(programId: Int)

    @Query("")
    @WorkerThread
    fun clearEachDayProgress(programID: Int)

    @Query("")
    @WorkerThread
    fun clearProgramProgress(programID: Int)

    @Query("")
    @WorkerThread
    fun clearProgramActivity(programID: Int)

    @Query("")
    @WorkerThread
    fun saveProgramActivity(programID: Int, activityDate: Calendar)
}
