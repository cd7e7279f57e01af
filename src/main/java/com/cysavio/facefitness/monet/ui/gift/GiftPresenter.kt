/*
 * Drives the gift screen from navigation state and the gift interactor. Each attach subscribes to
 * navigation destinations and info requests on the UI scheduler. While the destination is Gift,
 * the timer runs and closing is allowed; any other destination clears the interactor and tells the
 * view to exit. All subscriptions share one CompositeDisposable.
 */
package com.cysavio.facefitness.monet.ui.gift

import android.util.Log
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.monet.interact.gift.GiftInteractor
import io.reactivex.disposables.CompositeDisposable
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class GiftPresenter (
        private val giftInteractor: GiftInteractor,
        private val navRepo: NavigationRepository,
        private val schedulers: SchedulersHolder
): MvpPresenter<GiftScreenContainer>() {

    /**
     * Starts false and turns true only after a Gift destination arrives, so earlier close presses
     * are ignored.
     */
    private var isCloseAllowed = false
    private val disposable = CompositeDisposable()

    override fun attachView(view: GiftScreenContainer?) {
        super.attachView(view)
        subscribeDestination()
        subscribeInfoRequest()
    }

    override fun detachView(view: GiftScreenContainer) {
        // Clears only for the last view; attachedViews still contains it here, hence the size of
        // 1.
        if (attachedViews.size == 1) disposable.clear()
        super.detachView(view)
    }

    fun onCloseRequested() {
        Log.i("GiftDebug", "Close requested")
        if (isCloseAllowed) {
            // Reset before navigating, so a second press does nothing until Gift is seen again.
            isCloseAllowed = false
            navRepo.navigateBack()
        }
    }

    fun onBackRequested() { onCloseRequested() }

    private fun subscribeDestination() {
        isCloseAllowed = false
        navRepo.observableState
                .observeOn(schedulers.ui)
                .doOnNext { destination ->
                    when (destination) {

                        is Destination.Gift -> {
                            giftInteractor.startOrResumeTimer()
                            isCloseAllowed = true
                        }

                        else -> {
                            giftInteractor.clear()
                            viewState.exit()
                        }
                    }
                }
                .subscribe()
                .let { disposable.add(it) }
    }

    private fun subscribeInfoRequest() {
        giftInteractor.observableShowInfoRequest()
                .observeOn(schedulers.ui)
                .doOnNext { viewState.showGiftInfo() }
                .subscribe()
                .let { disposable.add(it) }
    }
}
