/*
 * Ties the give-up interstitial to navigation. On each attach it resubscribes to destinations and
 * starts an 800 ms timer; afterwards, if the last destination was the exercises screen and ads are
 * enabled, it asks the view to preload. Entering GiveUpAdvertisement from another destination asks
 * the view to show the ad and registers a repository callback that closes the give-up screen when
 * the reported type is NONE. When the last view detaches, the timer, the subscription and the
 * callback are cleared.
 */
package com.cysavio.facefitness.app.ui.ex.ads

import com.cysavio.facefitness.common.util.func.mainHandler
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.ads.AdvertisementRepository
import com.cysavio.facefitness.domain.ads.AdvertisementType
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.remote.res.config.UiConfigRepository

import io.reactivex.disposables.Disposable

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class GiveUpAdvertisementPresenter(
    private val adsRepo: AdvertisementRepository,
    private val navRepo: NavigationRepository,
    private val schedulers: SchedulersHolder,
    private val uiConfigRepo: UiConfigRepository
) : MvpPresenter<GiveUpAdvertisementBanner>() {


    private var destRx: Disposable? = null
    private var lastDest: Destination = Destination.None
    private var adsCallback: ((AdvertisementType) -> Unit)? = null
    private var executor: ScheduledExecutorService? = null


    override fun attachView(view: GiveUpAdvertisementBanner) {
        super.attachView(view)

        subscribeDestination()
        waitBeforePreload()
    }

    override fun detachView(view: GiveUpAdvertisementBanner) {
        // An older view leaving keeps what the newer one set up; the last one tears it down.
        if (attachedViews.size == 1) clearAll()
        super.detachView(view)
    }

    fun onAdClosed() {
        adsRepo.notifyGiveUpAdvertisementClosed()
    }

    fun notifyCannotShowAd() = onAdClosed()

    // waits a moment, then continues on the main thread
    private fun waitBeforePreload() {
        executor?.shutdownNow()
        executor = Executors.newSingleThreadScheduledExecutor().also {
            // The identity check drops a callback whose executor was replaced by a later attach or
            // cleared before the post ran. For example, with two attaches 100 ms apart, only the
            // second timer continues.
            it.schedule({ mainHandler.post { if (executor === it) continueAfterDelay() } }, 800, TimeUnit.MILLISECONDS)
        }
    }

    private fun continueAfterDelay() {
        executor?.shutdown()
        executor = null

        val appConfig = uiConfigRepo.config.adConfig
        val adEnabled = appConfig.isAdEnabled
        if (lastDest is Destination.ExercisesScreen && adEnabled)
            viewState.preload()
    }


    private fun subscribeDestination() {
        destRx?.dispose()
        destRx = navRepo.observableState
            .observeOn(schedulers.ui)
            .doOnNext { dest ->
                if (lastDest !is Destination.GiveUpAdvertisement && dest is Destination.GiveUpAdvertisement) {
                    viewState.showIfLoaded()
                    registerAdsCallback()
                }
                lastDest = dest
            }
            .subscribe()
    }

    private fun registerAdsCallback() {
        // Keeps one lambda instance so that clearAll removes the same object that was added.
        adsCallback = adsCallback ?: { adsType ->
            if (adsType == AdvertisementType.NONE)
                navRepo.closeGiveUpAdvertisement()
        }
        adsRepo.addCallback(adsCallback!!)
    }


    private fun clearAll() {
        adsCallback?.let { adsRepo.removeCallback(it) } ; adsCallback = null
        executor?.shutdownNow() ; executor = null
        destRx?.dispose() ; destRx = null
    }

}
