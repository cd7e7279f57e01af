/*
 * Drives the premium-day rewarded ad: it preloads the ad shortly after a view attaches, shows it
 * once navigation asks for it, and grants the reward when it is watched. The fields adLoadStatus,
 * adRequested and adWatched form a small state machine linking the view's asynchronous ad
 * callbacks to navigation destinations. An ad that loads before it is requested is shown at once,
 * and a load failure is reported only once the ad is requested. Detaching resets all of this and
 * cancels pending work.
 */
package com.cysavio.facefitness.app.ui.main.ads

import com.cysavio.facefitness.common.util.func.mainHandler
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.day.ProgramDaysRepository
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class PremiumDayAdvertisementPresenter(
    private val navRepo: NavigationRepository,
    private val progRepo: ProgramsRepository,
    private val dayRepo: ProgramDaysRepository,
    private val schedulers: SchedulersHolder
) : MvpPresenter<PremiumDayAdvertisementBanner>() {

    enum class LoadStatus { IDLE, LOADING, LOADED, FAILED }


    private val disposable = CompositeDisposable()
    private var executor: ScheduledExecutorService? = null

    private var lastDest: Destination = Destination.None
    private var adLoadStatus = LoadStatus.IDLE
    private var adRequested: Boolean = false
    private var adWatched: Boolean = false


    override fun attachView(view: PremiumDayAdvertisementBanner) {
        super.attachView(view)
        subscribeDestination()
        waitBeforeLoad()
    }

    override fun detachView(view: PremiumDayAdvertisementBanner?) {
        clearAll()
        super.detachView(view)
    }


    /**
     * If the user is already waiting, show the ad and return to IDLE; otherwise remember LOADED so
     * handleAdRequested can show it without another load.
     */
    fun notifyAdLoaded() {
        if (adRequested) {
            viewState.setLoading(false)
            viewState.show()
            adLoadStatus = LoadStatus.IDLE
        } else {
            adLoadStatus = LoadStatus.LOADED
        }
    }

    fun notifyAdFailedToLoad() {
        adLoadStatus = LoadStatus.FAILED
        optionallyHandleError()
    }

    fun onAdWatched() {
        adWatched = true
    }

    /**
     * Closing without a watched callback only leaves the ad screen. A watched ad rewards the day
     * on the IO scheduler, reads the program's day count, then opens that day on the UI scheduler.
     */
    fun onAdClosed() {
        if (!adWatched) {
            navRepo.closePremiumDayAd()
            adLoadStatus = LoadStatus.IDLE
            return
        }
        adWatched = false
        val dest = lastDest
        if (dest !is Destination.PremiumDayAd) return

        Single.fromCallable {
            progRepo.reward(dest.previousDest.programId, dest.dayNumber)
            dayRepo.dayCount(dest.previousDest.programId)
        }.ioAndThenUi(schedulers) {
            navRepo.openDay(dest.dayNumber, it)
        }
            .subscribe()
            .also { disposable.add(it) }
    }


    private fun subscribeDestination() {
        navRepo.observableState
            .observeOn(schedulers.ui)
            .doOnNext { dest ->
                if (dest is Destination.PremiumDayAd) {
                    // Set before the error check, since optionallyHandleError only acts while a
                    // request is pending.
                    adRequested = true
                    if (!optionallyHandleError()) {
                        handleAdRequested()
                    }
                } else {
                    viewState.setLoading(false)
                    adRequested = false
                }
                lastDest = dest
            }
            .subscribe()
            .also { disposable.add(it) }
    }

    /**
     * Waits 800 ms on a one-shot background executor, then posts back through mainHandler; any
     * earlier timer is cancelled so only one is pending.
     */
    private fun waitBeforeLoad() {
        executor?.shutdownNow()
        executor = Executors.newSingleThreadScheduledExecutor()
        executor?.schedule({
            mainHandler.post {
                executor?.shutdown()
                executor = null
                // A request made meanwhile has already started its own load.
                if (adLoadStatus == LoadStatus.IDLE) {
                    adLoadStatus = LoadStatus.LOADING
                    viewState.load()
                }
            }
        }, 800L, TimeUnit.MILLISECONDS)
    }


    /**
     * Runs before super.detachView so no subscription or timer outlives the view; a LOADED ad is
     * forgotten and loaded again after the next attach.
     */
    private fun clearAll() {
        disposable.clear()
        executor?.shutdownNow()
        executor = null
        adLoadStatus = LoadStatus.IDLE
        adRequested = false
        adWatched = false
    }

    /**
     * Returns true when it has reported the failure and closed the ad screen, letting callers skip
     * the normal request path.
     */
    private fun optionallyHandleError(): Boolean =
        if (adRequested && adLoadStatus == LoadStatus.FAILED) {
            viewState.notifyError()
            navRepo.closePremiumDayAd()
            adLoadStatus = LoadStatus.IDLE
            true
        } else false

    private fun handleAdRequested() {
        when (adLoadStatus) {
            LoadStatus.LOADED -> {
                viewState.show()
                adLoadStatus = LoadStatus.IDLE
            }
            LoadStatus.IDLE -> {
                viewState.setLoading(true)
                adLoadStatus = LoadStatus.LOADING
                viewState.load()
            }
            else -> {}
        }
    }

}
