/*
 * Turns the database's programs-with-progress stream into filtered lists of program headers. Each
 * database emission is converted once and cached in two lists: all programs in premium/creation
 * order, and active programs by recency. setFilter and age changes ping internalSubject. That
 * replays the filtering over the cached lists without a new query. The cache fields are shared
 * between the switchMap and map stages. observablePrograms must be called for the age listener to
 * be installed.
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

class ProgramListRxFactory(
    private val appContext: Context,
    private val settingsRepo: SettingsRepository,
    private val settingsRepoListenerID: Int,
) {

    /**
     * A getter, so the DAO is fetched anew on every access instead of being held in a field.
     */
    private val dao: ProgramsDao get() = FaceFitnessDatabase.get(appContext).getProgramsDao()

    /**
     * A BehaviorSubject, so a ping sent before subscription is replayed to a new subscriber.
     */
    private val internalSubject = BehaviorSubject.create<Unit>()
    /**
     * Null means no filtering at all, not even by age.
     */
    private var lastFilter: ProgramsFilter? = null

    private var setsListener: SettingsRepository.ChangeListener? = null

    /**
     * Both caches stay null until the first database emission; until then map yields empty lists.
     */
    private var lastPrograms: List<ProgramHeader>? = null
    private var lastActivePrograms: List<ProgramHeader>? = null

    fun setFilter(newFilter: ProgramsFilter) {
        lastFilter = newFilter
        // The filter is stored before the ping so that map reads the new value.
        internalSubject.onNext(Unit)
    }

    fun observablePrograms(ioScheduler: Scheduler): Observable<List<ProgramHeader>> {
        listenAge()
        // Each emission resolves categories per program with blocking DAO calls, which is why
        // subscription happens on ioScheduler.
        return dao.programsWithProgress()
            .switchMap { newPrograms ->
                toProgramHeaders(newPrograms).let { list ->
                    lastPrograms = list.sortedByPremiumAndCreateTime()
                    lastActivePrograms = onlyActive(list)
                }
                // The data travels through the cache fields; the Unit only signals that they
                // changed.
                Observable.just(Unit)
            }
            .subscribeOn(ioScheduler)
            .mergeWith(internalSubject)
            .observeOn(ioScheduler)
            .map {
                lastFilter.let { filt ->
                    when {
                        filt == null -> lastPrograms ?: emptyList()
                        // Active mode checks only age, so recommended and category settings are
                        // ignored here.
                        filt.onlyActive -> lastActivePrograms?.filteredByAge() ?: emptyList()
                        else -> lastPrograms?.filtered(filt) ?: emptyList()
                    }
                }
            }
    }

    private fun toProgramHeaders(list: List<ProgramWithProgressView>): List<ProgramHeader> {
        return list.map { toProgramHeader(it) }
    }

    private fun toProgramHeader(view: ProgramWithProgressView): ProgramHeader {
        return ProgramHeader(view.program, resolveCategory(view.program.localID), view.progress)
    }

    /**
     * Free programs come first, then premium, each group sorted by sortByCreateTime. For example,
     * [premium A, free B] gives [B, A].
     */
    private fun List<ProgramHeader>.sortedByPremiumAndCreateTime(): List<ProgramHeader> {
        val free = mutableListOf<ProgramHeader>()
        val premium = mutableListOf<ProgramHeader>()
        for (header in this) {
            if (header.entity.isPremium) premium.add(header) else free.add(header)
        }
        free.sortByCreateTime()
        premium.sortByCreateTime()
        free += premium
        return free
    }

    private fun onlyActive(list: List<ProgramHeader>): List<ProgramHeader> {
        // The filter above ensures lastActivityDate is non-null, and the most recent activity
        // comes first.
        return list.filter { it.entity.lastActivityDate != null }
            .sortedByDescending { it.entity.lastActivityDate!!.timeInMillis }
    }

    private fun List<ProgramHeader>.filtered(filt: ProgramsFilter): List<ProgramHeader> {
        // The settings are refreshed first, so the current age is used. Bounds are inclusive: at
        // age 30, a 18–30 program is kept.
        settingsRepo.refresh()
        val age = settingsRepo.age
        return filter { h ->
            (age >= h.entity.minAge && age <= h.entity.maxAge)
                    && (!filt.onlyRecommended || h.entity.isRecommended)
                    && (!filt.onlyActive || h.entity.lastActivityDate != null)
                    && (filt.category == null || h.category == filt.category)
        }
    }

    private fun List<ProgramHeader>.filteredByAge(): List<ProgramHeader> {
        settingsRepo.refresh()
        val age = settingsRepo.age
        return filter { it.entity.minAge <= age && it.entity.maxAge >= age }
    }

    private fun resolveCategory(programID: Int): ProgramCategory {
        return dao.categories(programID)!!.resolveCategory()
    }

    private fun listenAge() {
        // The listener is created only once, so repeated observablePrograms calls don't register
        // it again.
        var listener = setsListener
        if (listener == null) {
            listener = object : SettingsRepository.ChangeListener {
                private var lastAge: Byte = settingsRepo.age
                override fun onCacheRefreshed(sets: Settings) {
                    // A full cache refresh goes through the same comparison, so only a real age
                    // change pings the subject.
                    onAgeChanged(sets.age)
                }
                override fun onAgeChanged(newAge: Byte) {
                    if (newAge != lastAge) {
                        lastAge = newAge
                        internalSubject.onNext(Unit)
                    }
                }
            }
            settingsRepo.setListener(settingsRepoListenerID, listener)
        }
        setsListener = listener
    }

    private fun isAgedProgram(prog: ProgramEntity): Boolean {
        // Bounds narrower than 1–100 mark a program as age-targeted. For example, 1–100 gives
        // false, and 18–100 gives true.
        return prog.minAge > 1 || prog.maxAge < 100
    }

    private fun MutableList<ProgramHeader>.sortByCreateTime() {
        if (size > 1) {
            // Aged programs key to Long.MAX_VALUE and sort first. A missing createTime keys to 0
            // and sorts last. The stable sort keeps equal keys in their input order.
            val f: (ProgramHeader) -> Long = {
                if (isAgedProgram(it.entity)) Long.MAX_VALUE
                else it.entity.createTime?.timeInMillis ?: 0L
            }
            sortByDescending { f(it) }
        }
    }
}
