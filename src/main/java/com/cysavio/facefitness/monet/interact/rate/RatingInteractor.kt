/*
 * Keeps a rating prompt's current state in a BehaviorSubject and moves it on by passing each user
 * event, with that state, to the RatingStateMachine. Observers get a new value only when the
 * machine returns a different state object. Side effects run next to the transitions: rated or
 * rejected outcomes go through RatingStorage on the io scheduler. Reaching Thanks starts a
 * 5-second autoclose timer, and its expiry feeds back into the machine the same way.
 */
package com.cysavio.facefitness.monet.interact.rate

import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.rate.RatingState
import com.cysavio.facefitness.domain.rate.RatingStateMachine
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.subjects.BehaviorSubject

class RatingInteractor(
    private val storage: RatingStorage,
    private val stateMachine: RatingStateMachine,
    private val schedulers: SchedulersHolder
) {

    companion object {
        private const val MIN_POSITIVE_RATING: Byte = 4
    }

    private val disposable = CompositeDisposable()
    /**
     * Seeded with the machine's initial state so that invokeStateMachine always has a current
     * state to hand to the machine.
     */
    private val subjState: BehaviorSubject<RatingState> = BehaviorSubject
        .create<RatingState>()
        .apply { onNext(stateMachine.initialState) }
    private val timer: RatingTimer by lazy { RatingTimer() }

    fun getObservableState(): Observable<RatingState> = subjState

    fun onRatingSelected(newRating: Byte) = invokeStateMachine { sm, state ->
        sm.onRatingSelected(state, newRating)
    }

    /**
     * The final rating first passes through onRatingSelected. The rated outcome is stored only
     * when that step gives Preview. onRated then produces the state that gets published, and a
     * Thanks result starts the autoclose timer.
     */
    fun onRated(finalRating: Byte) = invokeStateMachine { sm, state ->
        sm.onRatingSelected(state, finalRating).let {
            if (it is RatingState.Preview) {
                saveToStorage { ratingStorage ->
                    ratingStorage.saveRated()
                }
            }
            sm.onRated(it)
        }.also { if (it is RatingState.Thanks) runTimer() }
    }

    /**
     * Closing from any state other than Thanks counts as a rejection. The timer is cancelled in
     * every case, so a pending autoclose cannot act on a closed prompt.
     */
    fun onCloseRequested() = invokeStateMachine { sm, state ->
        if (state !is RatingState.Thanks) {
            saveToStorage { ratingStorage ->
                ratingStorage.saveRejected()
            }
        }
        timer.cancel()
        sm.onCloseRequested(state)
    }

    fun onNotNowChosen() = invokeStateMachine { sm, state ->
        saveToStorage { ratingStorage -> ratingStorage.saveRejected() }
        sm.onNotNowChosen(state)
    }

    fun notifyMarketOpened() = invokeStateMachine { sm, state ->
        sm.notifyMarketOpened(state)
    }

    fun notifyClosed() = invokeStateMachine { sm, state ->
        sm.notifyClosed(state)
    }

    fun runTimer() {
        // 5 * 1000L is 5000 ms.
        timer.run(5 * 1000L) {
            invokeStateMachine { sm, state ->
                sm.notifyAutocloseTimerExpired(state)
            }
        }
    }

    /**
     * Compares by identity, so a machine that returns the same instance means no transition and
     * nothing is emitted.
     */
    private fun invokeStateMachine(action: (RatingStateMachine, RatingState) -> RatingState) {
        subjState.value?.let { state ->
            val result = action(stateMachine, state)
            if (result !== state) {
                subjState.onNext(result)
            }
        }
    }

    fun saveToStorage(save: (RatingStorage) -> Unit) {
        // restore runs before save because saveRejected throws until the count has been loaded.
        // Both calls sit inside fromAction, so the preference reads and synchronous commits happen
        // on schedulers.io rather than the caller's thread.
        val disp = Completable
            .fromAction {
                storage.restore()
                save(storage)
            }
            .subscribeOn(schedulers.io)
            .subscribeWith(object : DisposableCompletableObserver() {
                // Each finished observer removes itself, so the composite does not keep completed
                // saves.
                override fun onComplete() {
                    disposable.delete(this)
                }

                override fun onError(e: Throwable) {
                    disposable.delete(this)
                    // Failures go to the global RxJava error handler instead of being dropped.
                    RxJavaPlugins.onError(e)
                }
            })

        disposable.add(disp)
    }
}
