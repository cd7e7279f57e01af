/*
 * Turns a persisted gift-offer countdown and the purchase flag from PurchasesRepository into a
 * stream of GiftState values. observableState first reads the remaining time on the io scheduler
 * and picks a stream from it. Zero gives NotSuggested. INFINITE_TIME (never started) gives the
 * shared BehaviorSubject, which is fed from purchase updates. Any other value gives a stream that
 * ticks once per second. startOrResumeTimer starts the countdown and pushes its ticks into that
 * same subject, so earlier subscribers move on to timer states. clear stops every subscription and
 * saves the timer to preferences.
 */
package com.cysavio.facefitness.monet.interact.gift

import android.content.Context
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.analyt.AnalyzedEvent
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class GiftInteractor(
    appContext: Context,
    private val payRepo: PurchasesRepository,
    private val analyt: Analytician,
    private val schedulers: SchedulersHolder,
) {
    /**
     * Every chain here reads and changes this one timer instance, and each calls restoreState
     * first; preferences are read only while the timer is still unloaded.
     */
    private val timer = GiftTimer(appContext)
    /**
     * Replays the latest state to each new subscriber, so the value returned by initialObservable
     * shows the current state right away.
     */
    private val subj = BehaviorSubject.create<GiftState>()
    /**
     * Has no replay: only subscribers present when requestInfo runs get the event.
     */
    private val subjShowInfo = PublishSubject.create<Unit>()
    /**
     * Non-null while a persist job is running, so a repeated clear does not start a second one.
     */
    private var subClear: Disposable? = null
    private val disposable = CompositeDisposable()

    /**
     * For example, a stored remaining time of 90000 ms first emits SuggestedWithTimer(90000), then
     * one update per second.
     */
    fun observableState(): Observable<GiftState> {
        return Observable
            .fromCallable {
                // restoreState also subtracts the wall-clock time that passed since the last save,
                // so the value read here is current.
                timer.restoreState()
                timer.remainTime
            }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.io)
            .flatMap { remainTime ->
                when (remainTime) {
                    0L -> Observable.just(GiftState.NotSuggested)
                    GiftTimer.INFINITE_TIME -> initialObservable()
                    else -> timerObservable(remainTime)
                }
            }
    }

    fun observableShowInfoRequest(): Observable<Unit> {
        return subjShowInfo
    }

    /**
     * On io, this starts the countdown if it was never started (logging analytics once), then
     * recomputes the remaining time. On ui, it subscribes a timer stream and forwards each of its
     * states into subj.
     */
    fun startOrResumeTimer() {
        val startOrResumeObservable = Observable.fromCallable {
            timer.restoreState()
            startOrResumeChecked()
            timer.updateRemainTime()
            timer.remainTime
        }

        disposable.add(startOrResumeObservable
            .ioAndThenUi(schedulers) { remainTime ->
                val observable = timerObservable(remainTime)
                    .observeOn(schedulers.ui)
                // The inner subscription goes into the same composite, so clear also stops this
                // ticking.
                disposable.add(observable
                    .doOnNext { subj.onNext(it) }
                    .subscribe())
            }
            .subscribe()
        )
    }

    fun cancelTimer() {
        // Sets the remaining time to zero in memory only; it is written to preferences by the next
        // clear.
        timer.completeNow()
    }

    fun clear() {
        // CompositeDisposable.clear disposes everything but stays usable, so the interactor can
        // subscribe again after this.
        disposable.clear()
        if (subClear == null) {
            subClear = Completable
                .fromAction { timer.persistState() }
                .ioAndThenUi(schedulers) { subClear?.dispose(); subClear = null }
                .subscribe()
        }
    }

    fun requestInfo() {
        subjShowInfo.onNext(Unit)
    }

    /**
     * Every purchase flag is run through resolveNewState and pushed into subj; the subject itself
     * is returned, so it also carries states forwarded by startOrResumeTimer.
     */
    private fun initialObservable(): Observable<GiftState> {
        disposable.add(
            payRepo.observablePurchased()
                .doOnNext {
                    val nextState = resolveNewState(it)
                    subj.onNext(nextState)
                }
                .subscribeOn(schedulers.io)
                .subscribe()
        )
        return subj
    }

    /**
     * Emits SuggestedWithTimer(remainTime) at once, except for INFINITE_TIME, and merges in the
     * purchase stream. When paid, it emits NotSuggested once; when unpaid, it emits a recomputed
     * state every 1000 ms.
     */
    private fun timerObservable(remainTime: Long): Observable<GiftState> {
        val initialState: Observable<GiftState> =
            if (remainTime == GiftTimer.INFINITE_TIME) {
                Observable.empty()
            } else {
                Observable.just<GiftState>(GiftState.SuggestedWithTimer(remainTime))
            }
        return initialState
            .mergeWith(
                payRepo.observablePurchased()
                    .subscribeOn(schedulers.io)
                    .observeOn(schedulers.ui)
                    .flatMap { isPaid ->
                        timer.restoreState()
                        if (isPaid) {
                            // A timer that was started is forced to zero; a never-started timer
                            // keeps INFINITE_TIME.
                            if (timer.remainTime != GiftTimer.INFINITE_TIME) {
                                timer.completeNow()
                            }
                            clear()
                            Observable.just(GiftState.NotSuggested)
                        } else {
                            startOrResumeChecked()
                            Observable
                                .timer(1000, TimeUnit.MILLISECONDS)
                                .repeat()
                                .map {
                                    // The remaining time comes from the wall-clock gap rather than
                                    // the tick count. For example, remaining 5000 with 1200 ms
                                    // elapsed gives SuggestedWithTimer(3800).
                                    timer.updateRemainTime()
                                    when (timer.remainTime) {
                                        // Once zero is reached, every later tick emits
                                        // NotSuggested again until the stream is disposed.
                                        0L -> GiftState.NotSuggested
                                        else -> GiftState.SuggestedWithTimer(timer.remainTime)
                                    }
                                }
                        }
                    }
            )
    }

    /**
     * timer.startOrResume returns true only on the move from INFINITE_TIME to the initial span, so
     * the event is logged once for each such start.
     */
    private fun startOrResumeChecked() {
        val started = timer.startOrResume()
        if (started) {
            analyt.logEvent(AnalyzedEvent.GiftTimerStarted)
        }
    }

    /**
     * An unpaid user whose timer never started gets Suggested, meaning the offer is shown without
     * a countdown.
     */
    private fun resolveNewState(purchased: Boolean): GiftState {
        if (purchased) return GiftState.NotSuggested
        timer.restoreState()
        timer.updateRemainTime()
        return when (timer.remainTime) {
            GiftTimer.INFINITE_TIME -> GiftState.Suggested
            0L -> GiftState.NotSuggested
            else -> GiftState.SuggestedWithTimer(timer.remainTime)
        }
    }
}
