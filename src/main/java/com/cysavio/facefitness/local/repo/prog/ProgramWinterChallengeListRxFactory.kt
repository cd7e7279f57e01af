/*
 * Turns the database's programs-with-progress stream into filtered lists of program headers. Each
 * database emission rebuilds two cached lists: one with non-premium programs before premium ones,
 * and one with only started programs. It then emits a tick, which is merged with ticks from the
 * internal subject. On every tick, the map stage reads the last filter and the settings age, picks
 * one cached list and filters it. The cached lists and the filter are mutable fields shared
 * between these stages.
 */
package com.cysavio.facefitness.local.repo.prog

import android.content.Context
import com.cysavio.facefitness.domain.common.set.Settings
import com.cysavio.facefitness.domain.prog.ProgramCategory
import com.cysavio.facefitness.domain.prog.ProgramsFilter
import com.cysavio.facefitness.domain.sets.SettingsRepository
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.db.dao.ProgramsDao
import com.cysavio.facefitness.local.db.entity.ProgramEntity
import com.cysavio.facefitness.local.db.view.ProgramWithProgressView
import com.cysavio.facefitness.local.repo.resolveCategory
import com.cysavio.facefitness.local.repo.prog.model.ProgramHeader
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

class ProgramWinterChallengeListRxFactory(
        private val appContext: Context,
        private val settingsRepo: SettingsRepository,
        private val settingsRepoListenerID: Int)
{
    /**
     * A tick here makes the map stage recompute from the cached lists without a new database
     * query.
     */
    private val internalWinterSubject: BehaviorSubject<Unit> = BehaviorSubject.create()

    private var setsListener: SettingsRepository.ChangeListener? = null

    /**
     * All three stay null until the first setFilter call or database emission.
     */
    private var lastWinterFilter: ProgramsFilter? = null
    private var lastWinterPrograms: List<ProgramHeader>? = null
    private var lastWinterActivePrograms: List<ProgramHeader>? = null


    private fun getDao(): ProgramsDao {
        val db = FaceFitnessDatabase.get(appContext)
        return db.getProgramsDao()
    }

    /**
     * The filter is stored before the tick so that the map stage reads the new value.
     */
    fun setFilter(newFilter: ProgramsFilter) {
        this.lastWinterFilter = newFilter
        this.internalWinterSubject.onNext(Unit)
    }

    fun observableWinterPrograms(ioScheduler: Scheduler): Observable<List<ProgramHeader>> {
        return getDao().programsWithProgress()
                .switchMap {
                    val headers = it.toProgramHeaders()

                    lastWinterPrograms = headers.sortedByPremiumAndCreateTime()
                    lastWinterActivePrograms = headers.onlyActive()

                    // The switchMap only refreshes the caches; the Unit it emits just drives the
                    // map stage below.
                    Observable.just(Unit)
                }
                .subscribeOn(ioScheduler)
                .mergeWith(internalWinterSubject) // re-emit the cached lists when the filter changes
                .observeOn(ioScheduler)
                .map {
                    // With no filter set, the full sorted list is passed on with no age check.
                    val filt = lastWinterFilter ?: return@map lastWinterPrograms
                    // When onlyActive is set, the activity-ordered cache is used and only the age
                    // bounds are applied; other filter fields are not read on this branch.
                    if (filt.onlyActive)
                        lastWinterActivePrograms?.filteredByAge() ?: listOf()
                    else
                        lastWinterPrograms?.filtered(filt) ?: listOf()
                }
    }

    private fun List<ProgramWithProgressView>.toProgramHeaders(): List<ProgramHeader> {
        return map { it.toProgramHeader() }
    }

    private fun ProgramWithProgressView.toProgramHeader(): ProgramHeader {
        return ProgramHeader(
                entity = this.program,
                category = resolveCategory(this.program.localID),
                progress = this.progress
        )
    }

    /**
     * Splits the list into non-premium and premium programs, orders each group with
     * sortByCreateTime, then appends the premium group. Free A (newer), free B (older) and premium
     * C give [A, B, C].
     */
    private fun List<ProgramHeader>.sortedByPremiumAndCreateTime(): List<ProgramHeader> {
        val simpleWinter: MutableList<ProgramHeader> = arrayListOf()
        val premiumWinter: MutableList<ProgramHeader> = arrayListOf()

        // separate lists
        for (program in this) {
            if (program.entity.isPremium) {
                premiumWinter.add(program)
                continue
            }
            simpleWinter.add(program)
        }

        sortByCreateTime(simpleWinter)
        sortByCreateTime(premiumWinter)

        simpleWinter.addAll(premiumWinter)

        return simpleWinter
    }

    private fun List<ProgramHeader>.onlyActive(): List<ProgramHeader> {
        // The most recently active program comes first; the !! cannot fail because the filter
        // removed null dates.
        return filter { it.entity.lastActivityDate != null }.sortedByDescending {
            it.entity.lastActivityDate!!.timeInMillis
        }
    }

    private fun List<ProgramHeader>.filtered(filt: ProgramsFilter): List<ProgramHeader> {
        // Settings are refreshed on every pass so that the current age is used. Both bounds are
        // inclusive: age 30 passes a program with minAge 30 and maxAge 30.
        settingsRepo.refresh()
        val age = settingsRepo.age

        return filter { fh ->
            if (filt.onlyActive && fh.entity.lastActivityDate == null) {
                return@filter false
            }
            if (age < fh.entity.minAge || age > fh.entity.maxAge) {
                return@filter false
            }
            true
        }
    }

    private fun List<ProgramHeader>.filteredByAge(): List<ProgramHeader> {
        settingsRepo.refresh()

        val age = settingsRepo.age

        return filter { fh ->
            age >= fh.entity.minAge && age <= fh.entity.maxAge
        }
    }


    /**
     * Runs once per row inside toProgramHeaders, so each program costs one categories query.
     */
    private fun resolveCategory(programID: Int): ProgramCategory {
        val categories = getDao().categories(programID)
        return categories!!.resolveCategory()
    }

    private fun listenAge() {
        var listener = setsListener
        if (null == listener) {
            listener = object : SettingsRepository.ChangeListener {
                private var lastAge: Byte = settingsRepo.age

                override fun onCacheRefreshed(sets: Settings) {
                    onAgeChanged(sets.age)
                }

                override fun onAgeChanged(newAge: Byte) {
                    if (newAge != lastAge) {
                        lastAge = newAge
                        internalWinterSubject.onNext(Unit)
                    }
                }
            }

            settingsRepo.setListener(settingsRepoListenerID, listener)
        }
        setsListener = listener
    }


    private fun isAgedProgram(prog: ProgramEntity): Boolean {
        // True when the program narrows the age range: minAge above 1 or maxAge below 100.
        return prog.minAge > 1 || prog.maxAge < 100
    }


    /**
     * Aged programs get Long.MAX_VALUE, so the descending sort puts them first. A missing
     * createTime counts as 0 and sorts last. Aged X, Y at 200 and Z at 100 sort to [X, Y, Z].
     */
    private fun sortByCreateTime(list: MutableList<ProgramHeader>) {
        if (list.size > 1) {
            list.sortByDescending {
                if (isAgedProgram(it.entity)) {
                    Long.MAX_VALUE
                } else {
                    it.entity.createTime?.timeInMillis ?: 0L
                }
            }
        }
    }
}
