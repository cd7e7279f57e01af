/*
 * Exposes one program's days: observableProgram delegates to a DetailedProgramRxFactory built with
 * the repository, while the other methods are direct synchronous DAO reads or writes on the
 * calling thread. The factory is wired with callbacks that read the purchase state from
 * PurchasesRepository and the category from the programs DAO.
 */
package com.cysavio.facefitness.local.repo.day

import android.content.Context
import com.cysavio.facefitness.domain.prog.ProgramCategory
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.db.dao.ProgramDaysDao
import com.cysavio.facefitness.local.db.entity.ProgramEntity
import com.cysavio.facefitness.local.repo.day.model.DetailedProgram
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.resolveCategory
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import java.util.Calendar

class ProgramDaysRepository(
    private val appContext: Context,
    private val addsRepo: PurchasesRepository,
    private val ioScheduler: Scheduler
) {

    /**
     * Built from constructor properties, which are assigned before this initializer runs.
     */
    private val factory: DetailedProgramRxFactory = createDetailedProgramRxFactory()
    private val subjError: PublishSubject<Exception> = PublishSubject.create()


    private fun getDao(): ProgramDaysDao = FaceFitnessDatabase.get(appContext).getProgramDaysDao()

    fun observableProgram(programID: Int): Observable<DetailedProgram> {
        return factory.query(programID, ioScheduler)
    }

    fun observableError(): Observable<Exception> {
        return subjError
    }

    fun completeDate(programID: Int, dayNumber: Short): Calendar? {
        return getDao().completeDate(programID, dayNumber)
    }

    fun allDaysCompleted(programID: Int): Boolean =
        getDao().allDaysCompleted(programID)

    /**
     * The DAO count is narrowed with toShort, which wraps values outside the Short range.
     */
    fun dayCount(programId: Int): Short {
        return getDao().dayCount(programId).toShort()
    }

    fun progress(programID: Int, dayNumber: Short): Float =
        getDao().dayProgress(programID, dayNumber)

    fun restartDay(programID: Int, dayNumber: Short) {
        getDao().clearDayProgress(programID, dayNumber)
    }

    private fun createDetailedProgramRxFactory(): DetailedProgramRxFactory {
        return DetailedProgramRxFactory(
            appContext,
            object : DetailedProgramRxFactory.ResolveMethods {
               // Blocks the calling thread until the purchases stream emits its first value,
               // returning false if it completes without one.
               override fun isAppPurchased(): Boolean =
                    addsRepo.observablePurchased()
                        .subscribeOn(ioScheduler).blockingFirst(false)


                // The !! throws when no categories are found for the program's localID, and that
                // exception fails the mapping and thus the DetailedProgram stream.
                override fun resolveCategory(program: ProgramEntity): ProgramCategory {
                    return FaceFitnessDatabase.get(appContext).getProgramsDao().categories(program.localID)!!
                        .resolveCategory()
                }

            }
        )
    }
}
