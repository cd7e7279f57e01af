/*
 * Publishes the user's personal program headers as an Rx stream, ordered, and filtered by the
 * current filter and the age held in settings. Each database emission is turned into headers and
 * cached twice: every program ordered with free before premium, and only the programs with
 * activity, most recent first. That emission is then reduced to a bare signal. It is merged with a
 * subject that setFilter and age changes also signal. Every signal re-reads the cached lists
 * through the last filter, so all three sources share one mapping step.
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

class ProgramPersonalListRxFactory(
    private val appContext: Context,
    private val settingsRepo: SettingsRepository,
    private val settingsRepoListenerID: Int
) {

    /**
     * The DAO is looked up on each access instead of being stored.
     */
    private val dao: ProgramsDao get() = FaceFitnessDatabase.get(appContext).getProgramsDao()

    /**
     * Kept so that listenAge registers with the settings repository only once.
     */
    private var setsListener: SettingsRepository.ChangeListener? = null

    private var lastPersonalPrograms: List<ProgramHeader>? = null
    private var lastPersonalActivePrograms: List<ProgramHeader>? = null
    private var lastPersonalFilter: ProgramsFilter? = null
    /**
     * A BehaviorSubject replays its latest signal to a new subscriber, so a filter set before
     * subscribing still produces a mapped list.
     */
    private val internalPersonalSubject = BehaviorSubject.create<Unit>()

    fun setFilter(newFilter: ProgramsFilter) {
        this.lastPersonalFilter = newFilter
        internalPersonalSubject.onNext(Unit)
    }

    fun observablePersonalPrograms(ioScheduler: Scheduler): Observable<List<ProgramHeader>> {
        listenAge()
        return dao.programsWithProgress()
            .switchMap { newPrograms ->
                newPrograms.toProgramHeaders()
                    .also { lastPersonalPrograms = it.sortedByPremiumAndCreateTime() }
                    .also { lastPersonalActivePrograms = it.onlyActive() }
                // Emitting Unit instead of the list makes the map below read the cached fields,
                // the same path that filter and age signals take.
                Observable.just(Unit)
            }
            .subscribeOn(ioScheduler)
            .mergeWith(internalPersonalSubject)
            .observeOn(ioScheduler)
            .map {
                val lastFilter = this.lastPersonalFilter
                when {
                    // If a signal arrives before the first database emission, the caches are still
                    // null and an empty list is emitted.
                    lastFilter == null -> lastPersonalPrograms ?: emptyList()
                    // This branch starts from the activity-ordered list and then applies only the
                    // age check.
                    lastFilter.onlyActive -> lastPersonalActivePrograms?.filteredByAge() ?: emptyList()
                    else -> lastPersonalPrograms?.filtered(lastFilter) ?: emptyList()
                }
            }
    }

    private fun List<ProgramWithProgressView>.toProgramHeaders(): List<ProgramHeader> =
        map { it.toProgramHeader() }

    private fun ProgramWithProgressView.toProgramHeader(): ProgramHeader {
        return ProgramHeader(
            entity = program,
            category = program.resolveCategory(),
            progress = progress
        )
    }

    /**
     * For example, free A created at 5, premium B at 9 and free C at 7 come out as C, A, B.
     */
    private fun List<ProgramHeader>.sortedByPremiumAndCreateTime(): List<ProgramHeader> {
        val free = mutableListOf<ProgramHeader>()
        val premium = mutableListOf<ProgramHeader>()
        forEach {
            if (it.entity.isPremium) {
                premium += it
            } else {
                free += it
            }
        }
        free.sortByCreateTime()
        premium.sortByCreateTime()
        free += premium
        return free
    }

    /**
     * The !! depends on the filter just before it, which drops programs without a
     * lastActivityDate.
     */
    private fun List<ProgramHeader>.onlyActive(): List<ProgramHeader> =
        filter { it.entity.lastActivityDate != null }.sortedByDescending { it.entity.lastActivityDate!!.timeInMillis }

    private fun List<ProgramHeader>.filtered(filt: ProgramsFilter): List<ProgramHeader> {
        settingsRepo.refresh()
        val age = settingsRepo.age.toInt()
        return filter {
            // The age range is inclusive, so age 12 passes a program with minAge 10 and maxAge 12.
            age in it.entity.minAge..it.entity.maxAge &&
                    (!filt.onlyActive || it.entity.lastActivityDate != null)
        }
    }

    private fun List<ProgramHeader>.filteredByAge(): List<ProgramHeader> {
        settingsRepo.refresh()
        val age = settingsRepo.age.toInt()
        return this.filter { age in it.entity.minAge..it.entity.maxAge }
    }

    // Age-restricted programs come first, the rest newest first.
    private fun MutableList<ProgramHeader>.sortByCreateTime() {
        // With a descending sort, Long.MAX_VALUE puts aged programs first, and a missing
        // createTime maps to 0, which sorts last.
        fun key(prog: ProgramHeader): Long? {
            return when {
                prog.entity.isAgedProgram -> Long.MAX_VALUE
                else -> prog.entity.createTime?.timeInMillis ?: 0
            }
        }
        sortByDescending { key(it) }
    }

    /**
     * Each program's categories come from a separate DAO query, and the !! requires that query to
     * return a value.
     */
    private fun ProgramEntity.resolveCategory(): ProgramCategory =
        dao.categories(localID)!!.resolveCategory()

    // Re-emits the list whenever the user's age in the settings changes.
    private fun listenAge() {
        // The Elvis operator keeps an existing listener, so repeated subscriptions do not register
        // it again.
        this.setsListener = this.setsListener ?: object : SettingsRepository.ChangeListener {
            // Seeded with the current age, so a refresh that reports the same age emits nothing.
            private var lastAge: Byte = settingsRepo.age

            // A cache refresh goes through the same comparison, so it re-emits only when the age
            // actually differs.
            override fun onCacheRefreshed(sets: Settings) {
                onAgeChanged(sets.age)
            }

            override fun onAgeChanged(newAge: Byte) {
                if (newAge != lastAge) {
                    lastAge = newAge
                    internalPersonalSubject.onNext(Unit)
                }
            }
        }.also { settingsRepo.setListener(settingsRepoListenerID, it) }
    }

    /**
     * A program counts as aged when its range is narrower than 1 to 100. For example, minAge 1
     * with maxAge 100 gives false, and minAge 18 gives true.
     */
    private val ProgramEntity.isAgedProgram: Boolean
        get() = minAge > 1 || maxAge < 100
}
