/*
 * Moxy presenter for the program detail screen. Each attach subscribes to navigation destinations.
 * A ProgramDetail destination, or a pay or ad destination while nothing is cached, starts a stream
 * that caches program data and purchase status in fields. The stream rebuilds a ProgramModel on
 * the io scheduler and shows it on the ui scheduler. Day taps from ProgramDaysAdapter use the
 * cached program to choose navigation. Every subscription shares one CompositeDisposable, which is
 * cleared when the last view detaches.
 */
package com.cysavio.facefitness.app.ui.main.progdetail

import android.content.Context

import com.cysavio.facefitness.app.ui.main.common.subscribeDestination
import com.cysavio.facefitness.app.ui.main.progdetail.model.ProgramModel
import com.cysavio.facefitness.app.ui.main.progdetail.model.ProgramModelFactory
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.day.ProgramDaysRepository
import com.cysavio.facefitness.local.repo.day.model.DetailedProgram
import com.cysavio.facefitness.local.repo.day.model.ProgramDayHeader
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository
import com.cysavio.facefitness.remote.res.config.UiConfigRepository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class ProgramDetailPresenter constructor(
    appContext: Context,
    private val repo: ProgramsRepository,
    private val dayRepo: ProgramDaysRepository,
    private val payRepo: PurchasesRepository,
    private val navRepo: NavigationRepository,
    private val schedulers: SchedulersHolder,
    private val configRepo: UiConfigRepository
) : MvpPresenter<ProgramDetailScreen>() {

    private val modelFactory = ProgramModelFactory(appContext, repo, dayRepo)
    private val disposable = CompositeDisposable()

    override fun attachView(view: ProgramDetailScreen) {
        super.attachView(view)
        subscribeDestination()
    }

    override fun detachView(view: ProgramDetailScreen) {
        // The view being detached is still counted here because super runs afterwards, so a size
        // of 1 means it is the last view. Resetting rawProgram lets the pay and ad branches reload
        // the program after the next attach.
        if (attachedViews.size == 1) {
            disposable.clear()
            rawProgram = null
        }
        super.detachView(view)
    }

    /**
     * It is written on the io scheduler inside the program stream and read by the tap and restart
     * handlers.
     */
    private var rawProgram: DetailedProgram? = null
    /**
     * It stays false until the purchase stream first emits.
     */
    private var purchased = false

    fun onOpenDayRequested(position: Int) {
        val rawProgram = rawProgram
        // Taps are ignored until the program has loaded, and also for positions outside its day
        // list.
        if (rawProgram != null && position in 0 until rawProgram.days.size) {
            val day = rawProgram.days[position]
            val dayNumber = day.entity.dayNumber
            val totalDays = rawProgram.days.size.toShort()
            val adEnabled = configRepo.config.adConfig.isAdEnabled

            when (day.behavior) {
                ProgramDayHeader.Behavior.OPEN -> navRepo.openDay(dayNumber, totalDays)
                ProgramDayHeader.Behavior.SUGGEST_WAIT -> viewState.suggestWaitForTomorrow()
                ProgramDayHeader.Behavior.SUGGEST_SUBSCRIBE -> navRepo.suggestPayForProgram(dayNumber, false)
                // Only this behaviour passes the ad flag; SUGGEST_SUBSCRIBE always passes false.
                ProgramDayHeader.Behavior.SUGGEST_SUBSCRIBE_OR_AD -> navRepo.suggestPayForProgram(dayNumber, adEnabled)
                else -> {}
            }
        }
    }

    fun onRestartRequested() {
        val rawProgram = rawProgram
        if (rawProgram != null) {
            // With no entity, the restart request is dropped.
            rawProgram.entity?.let {
                restartProgram(it.localID)
            }
        }
    }

    /**
     * For example, 3 lines show the full text with no button (Int.MAX_VALUE lines), while 4 lines
     * show the button and cut the text to 3 lines.
     */
    fun showButtonMore(lineCount: Int) {
        if (lineCount <= 3) {
            viewState.showMoreText(false, Int.MAX_VALUE)
        } else {
            viewState.showMoreText(true, 3)
        }
    }

    /**
     * Only the value 1 selects the personal display; null or any other value selects the regular
     * one.
     */
    private var versionProgramDetail: Int? = null

    /**
     * Each attach adds a new destination subscription, and the stored version is read only when a
     * destination arrives.
     */
    private fun subscribeDestination() {
        disposable.add(subscribeDestination(navRepo, schedulers) {
            when (it) {
                is Destination.ProgramDetail -> if (versionProgramDetail == 1) { subscribePersonalProgram(it.programId) } else { subscribeProgram(it.programId) }
                is Destination.DayDetail -> viewState.showProgramDayScreen()
                is Destination.PayForProgram -> {
                    viewState.suggestSubscribe()
                    // The program ID comes from the previous destination, and reloading happens
                    // only when nothing is cached.
                    if (rawProgram == null) {
                        if (versionProgramDetail == 1) { subscribePersonalProgram(it.previousDest.programId) } else { subscribeProgram(it.previousDest.programId) }
                    }
                }
                is Destination.PremiumDayAd -> {
                    if (rawProgram == null) {
                        if (versionProgramDetail == 1) { subscribePersonalProgram(it.previousDest.programId) } else { subscribeProgram(it.previousDest.programId) }
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Each emission from either source only updates its field; the model is then rebuilt from both
     * cached fields. If the purchase flag emits before the program, obtainProgramModel returns
     * null and nothing is shown until program data arrives.
     */
    private fun subscribeProgram(programID: Int) {
        val disposable = dayRepo
                .observableProgram(programID).map { rawProgram = it }
                .subscribeOn(schedulers.io)
                .mergeWith(payRepo.observablePurchased().map { purchased = it }.subscribeOn(schedulers.io))
                .observeOn(schedulers.io)
                .flatMap {
                    val model = obtainProgramModel()
                    if (model != null) Observable.just(model) else Observable.empty()
                }
                .observeOn(schedulers.ui)
                .doOnNext {
                    // This one remote ID is sent to the winter challenge view; every other program
                    // goes to showProgram.
                    if (it.programRemoteID == "PROGRAM_000067") {
                        viewState.showWinterChallengeProgram(it)
                    } else {
                        viewState.showProgram(it)
                    }
                }
                .subscribe()

        this.disposable.add(disposable)
    }

    /**
     * This is the same pipeline as subscribeProgram, except that every model goes to
     * showPersonalProgram.
     */
    private fun subscribePersonalProgram(programID: Int) {
        val disposable = dayRepo
                .observableProgram(programID).map { rawProgram = it }
                .subscribeOn(schedulers.io)
                .mergeWith(payRepo.observablePurchased().map { purchased = it }.subscribeOn(schedulers.io))
                .observeOn(schedulers.io)
                .flatMap {
                    val model = obtainProgramModel()
                    if (model != null) Observable.just(model) else Observable.empty()
                }
                .observeOn(schedulers.ui)
                .doOnNext {
                    viewState.showPersonalProgram(it)
                }
                .subscribe()

        this.disposable.add(disposable)
    }

    /**
     * The restart runs on the io scheduler, and nothing is sent to the view when it completes.
     */
    private fun restartProgram(programId: Int) {
        val disposable = Completable.fromAction {
            repo.restartProgram(programId)
        }.subscribeOn(schedulers.io).subscribe()
        this.disposable.add(disposable)
    }

    /**
     * Returns null until program data has arrived; purchased may still be its false default at
     * that point.
     */
    private fun obtainProgramModel(): ProgramModel? {
        val rawProgram = this.rawProgram
        if (rawProgram == null) {
            return null
        } else {
            return modelFactory.obtainModel(rawProgram, purchased)
        }
    }

    /**
     * This must be called before the destination arrives, because the value is read only when a
     * destination is handled.
     */
    fun versionProgramDetail(versionProgram: Int?) {
        versionProgramDetail = versionProgram
    }
}
