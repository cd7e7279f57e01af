/*
 * Serves program data to the UI and records user progress. It exposes three program lists
 * (general, personal and winter challenge), each built by its own factory. Each list starts on
 * first request, and its results go into a BehaviorSubject, so later observers get the latest
 * list. Errors from any list go to one shared error stream, and that list then stops updating. A
 * filter change goes to all three factories, while single-program reads and writes go straight to
 * the programs DAO.
 */
package com.cysavio.facefitness.local.repo.prog

import android.content.Context

import com.cysavio.facefitness.domain.common.src.FitnessObjectsSource
import com.cysavio.facefitness.domain.prog.ProgramPremiumStatus
import com.cysavio.facefitness.domain.prog.ProgramsFilter
import com.cysavio.facefitness.domain.sets.SettingsRepository
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.db.entity.ProgramEntity
import com.cysavio.facefitness.local.repo.ObjectSourcesMapper
import com.cysavio.facefitness.local.repo.inTransaction
import com.cysavio.facefitness.local.repo.prog.model.ProgramHeader

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.Calendar

class ProgramsRepository(
    private val appContext: Context,
    private val settingsRepo: SettingsRepository,
    settingsRepoListenerID: Int,
    private val ioScheduler: Scheduler,
    sources: List<FitnessObjectsSource>,
    initialFilter: ProgramsFilter
) {

    /**
     * Until the first list arrives, new observers receive nothing; after that, each new observer
     * gets the latest list at once.
     */
    private val subjList: BehaviorSubject<List<ProgramHeader>> = BehaviorSubject.create()
    private val subjPersonalList: BehaviorSubject<List<ProgramHeader>> = BehaviorSubject.create()
    private val subjWinterChallengeList: BehaviorSubject<List<ProgramHeader>> = BehaviorSubject.create()
    /**
     * A PublishSubject does not replay, so errors emitted before anyone subscribes to
     * observableError are lost.
     */
    private val subjError: PublishSubject<Throwable> = PublishSubject.create()

    /**
     * Null means the matching list has not been started yet; once set, later observable calls
     * reuse the same upstream instead of starting another.
     */
    private var subscriptionList: Disposable? = null
    private var subscriptionPersonalList: Disposable? = null
    private var subscriptionChallengeList: Disposable? = null

    /**
     * Lazy, so the mapper is built on the first title or description lookup rather than at
     * construction.
     */
    private val sourcesMapper: ObjectSourcesMapper by lazy {
        ObjectSourcesMapper.from(sources)
    }
    /**
     * Each factory gets the initial filter before any subscription, so its first emission already
     * uses that filter.
     */
    private val listFactory: ProgramListRxFactory = ProgramListRxFactory(appContext, settingsRepo, settingsRepoListenerID)
        .apply {
            setFilter(initialFilter)
        }

    private val listPersonalFactory: ProgramPersonalListRxFactory = ProgramPersonalListRxFactory(appContext, settingsRepo, settingsRepoListenerID)
        .apply {
            setFilter(initialFilter)
        }

    private val listWinterChannelFactory: ProgramWinterChallengeListRxFactory = ProgramWinterChallengeListRxFactory(appContext, settingsRepo, settingsRepoListenerID)
        .apply {
            setFilter(initialFilter)
        }

    fun observablePrograms(): Observable<List<ProgramHeader>> {
        if (subscriptionList == null) subscribeList()
        return subjList
    }

    fun observablePersonalPrograms(): Observable<List<ProgramHeader>> {
        if (subscriptionPersonalList == null) subscribePersonalList()
        return subjPersonalList
    }

    fun observableWinterChallengePrograms(): Observable<List<ProgramHeader>> {
        if (subscriptionChallengeList == null) subscribeWinterChallengeList()
        return subjWinterChallengeList
    }

    /**
     * The user's age is read from settings each time this is called.
     */
    fun maybeFirstActive(): Maybe<ProgramEntity> =
            getDao().firstActiveProgram(settingsRepo.age)

    fun observableError(): Observable<Throwable> = subjError


    fun singleProgramTitle(programID: Int): Single<String> =
        getDao().getOne(programID).map { title(it) }

    fun remoteId(localId: Int): Single<String> =
            getDao().getOne(localId).map { it.id }

    /**
     * All three factories get the same filter, so the lists stay consistent with one another.
     */
    fun refilterPrograms(newFilter: ProgramsFilter) {
        listFactory.setFilter(newFilter)
        listPersonalFactory.setFilter(newFilter)
        listWinterChannelFactory.setFilter(newFilter)
    }

    fun restartProgram(programID: Int) {
        // Taken once, before the transaction, so the saved activity time matches the moment of the
        // restart.
        val currentTime = Calendar.getInstance()

        // We need to clear progress for this program in both tables.
        inTransaction(appContext) {
            // Clearing both progress tables, recording activity and cancelling the reward run in
            // one transaction block, so they belong together as one reset.
            getDao().clearProgramProgress(programID)
            getDao().clearEachDayProgress(programID)
            // marking that user has activity on his/her program
            getDao().saveProgramActivity(programID, currentTime)
            // also cancel the reward of this program
            getDao().cancelReward(programID)
        }
    }

    fun reward(programID: Int, dayNumber: Short) {
        // The reward stores the day number inside the premium status.
        getDao().setPremiumStatus(programID, ProgramPremiumStatus.PremiumRewarded(dayNumber))
    }

    fun title(program: ProgramEntity): String =
            program.string(program.titleResId)

    fun description(program: ProgramEntity): String =
            program.string(program.descriptionResId)

    fun saveProgramActivity(programID: Int) {
        val now = Calendar.getInstance()
        // Records the current time as the latest activity for this program.
        getDao().saveProgramActivity(programID, now)
    }

    fun finishProgram(programID: Int) {
        // Finishing clears only the activity record; stored progress is left as is.
        getDao().clearProgramActivity(programID)
    }

    /**
     * The DAO is fetched from the database on every call, not cached in a field.
     */
    private fun getDao() = FaceFitnessDatabase.get(appContext).getProgramsDao()


    /**
     * On error, the throwable goes to subjError, then the stream completes quietly. subjList keeps
     * its last value, and because subscriptionList stays non-null, later calls do not resubscribe.
     */
    private fun subscribeList() {
        subscriptionList =
                listFactory
                        .observablePrograms(ioScheduler)
                        .doOnError { subjError.onNext(it) }
                        .onErrorResumeNext(Observable.empty())
                        .doOnNext { subjList.onNext(it) }
                        .subscribe()
    }

    private fun subscribePersonalList() {
        subscriptionPersonalList =
                listPersonalFactory
                        .observablePersonalPrograms(ioScheduler)
                        .doOnError { subjError.onNext(it) }
                        .onErrorResumeNext(Observable.empty())
                        .doOnNext { subjPersonalList.onNext(it) }
                        .subscribe()
    }

    private fun subscribeWinterChallengeList() {
        subscriptionChallengeList =
                listWinterChannelFactory
                        .observableWinterPrograms(ioScheduler)
                        .doOnError { subjError.onNext(it) }
                        .onErrorResumeNext(Observable.empty())
                        .doOnNext { subjWinterChallengeList.onNext(it) }
                        .subscribe()
    }

    /**
     * The string ID is looked up only in the streams source of the mapper's single source.
     */
    private fun ProgramEntity.string(stringID: String): String =
            sourcesMapper.byID(sourcesMapper.singleSourceId).streamsSource.string(stringID)

}
