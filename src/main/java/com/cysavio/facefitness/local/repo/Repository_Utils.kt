/*
 * Repository helpers that derive a program's category from per-category exercise counts, check
 * premium access before a program day is used, and run work inside one database transaction.
 */
package com.cysavio.facefitness.local.repo

import android.content.Context
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import com.cysavio.facefitness.domain.prog.ProgramCategory
import com.cysavio.facefitness.domain.prog.ProgramPremiumStatus
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.db.dao.ProgramsDao
import com.cysavio.facefitness.local.db.view.ProgramCategoriesView
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import io.reactivex.schedulers.Schedulers

fun ProgramCategoriesView.resolveCategory(): ProgramCategory {
    // Index of the only category with exercises so far, -1 for none; e.g. counts [0, 3, 0] give
    // Specific for index 1, while [2, 3, 0] return Face at the second nonzero count.
    var expectedCategory = -1
    for (i in 0 until ExerciseCategory.values().size) {
        if (count(ExerciseCategory.values()[i]) != 0) {
            if (expectedCategory >= 0) {
                return ProgramCategory.Face
            }
            expectedCategory = i
        }
    }
    if (expectedCategory < 0) {
        return ProgramCategory.Missing
    }
    return ProgramCategory.Specific(
            ExerciseCategory.values()[expectedCategory]
    )
}

fun assertProgramAccessAllowed(
        payRepo: PurchasesRepository,
        dao: ProgramsDao,
        programID: Int,
        dayNumber: Short
) {
    // Free programs, and a rewarded program's one unlocked day, return before the purchase lookup.
    val premiumStatus = dao.premiumStatus(programID)
    if (premiumStatus is ProgramPremiumStatus.Free) {
        return
    }
    if (premiumStatus is ProgramPremiumStatus.PremiumRewarded
            && premiumStatus.availableDay == dayNumber) {
        return
    }
    // Blocks the caller until the purchase stream emits, subscribing on the io scheduler; a stream
    // that completes empty counts as not purchased.
    val purchased = payRepo
            .observablePurchased()
            .subscribeOn(Schedulers.io())
            .blockingFirst(false)
    if (!purchased) {
        if (programID == 53
                && (dayNumber == 1.toShort()
                        || dayNumber == 2.toShort()
                        || dayNumber == 3.toShort())) {
            // days 1-3 of program 53 are open without purchase
        } else {
            throw PremiumAccessException("Access to program ID=$programID requires purchase or reward!")
        }
    }
}

fun inTransaction(
        appContext: Context,
        action: () -> Unit,
) {
    // Everything done in action commits together or not at all.
    FaceFitnessDatabase.get(appContext).runInTransaction {
        action()
    }
}
