/*
 * Drives the premium-suggestion dialog from navigation state. On attach it subscribes to
 * navRepo.observableState and, on the UI scheduler, either reveals the ad option or dismisses the
 * view. On detach it disposes that subscription. Button actions pass straight to navRepo.
 */
package com.cysavio.facefitness.app.ui.main.pay

import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.ads.AdvertisementRepository
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter

class PayForProgramSuggestPresenter(
    private val navRepo: NavigationRepository,
    private val adsRepo: AdvertisementRepository,
    private val schedulers: SchedulersHolder
) : MvpPresenter<PayForProgramSuggestUI>() {

    /**
     * Holds the single live state subscription. It is null while no view is attached.
     */
    private var sub: Disposable? = null

    override fun attachView(view: PayForProgramSuggestUI) {
        super.attachView(view)
        checkWatchAdOption()
    }

    override fun detachView(view: PayForProgramSuggestUI) {
        sub?.dispose()
        sub = null
        super.detachView(view)
    }

    fun onPremiumRequested() {
        navRepo.suggestPremium()
    }

    fun onAdRequested() {
        navRepo.showPremiumDayAd()
    }

    fun onDismiss() {
        navRepo.onPayForProgramUIDismissed()
    }

    private fun checkWatchAdOption() {
        // Disposing first keeps at most one subscription alive if attach runs twice without a
        // detach in between.
        sub?.dispose()
        // For each emission: PayForProgram with suggestWatchAd true shows the ad button,
        // PayForProgram with false changes nothing, and any other destination closes the dialog.
        sub = navRepo.observableState
            .observeOn(schedulers.ui)
            .doOnNext { dest ->
                if (dest is Destination.PayForProgram) {
                    if (dest.suggestWatchAd) {
                        viewState.suggestAd()
                    }
                } else {
                    viewState.forceDismiss()
                }
            }
            .subscribe()
    }
}
