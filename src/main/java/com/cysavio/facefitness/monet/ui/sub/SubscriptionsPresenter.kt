/*
 * Coordinates the subscription flow between SubscriptionsInteractor and NavigationRepository. On
 * attach it notifies the interactor, then follows two streams on the UI scheduler. Interactor
 * destinations may close subscriptions in the repository and are remembered as lastDest. For
 * repository destinations, anything but Subscriptions makes the view exit. Back presses read
 * lastDest to decide whether to log a close.
 */
package com.cysavio.facefitness.monet.ui.sub

import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.monet.interact.sub.SubscriptionsDestination
import com.cysavio.facefitness.monet.interact.sub.SubscriptionsInteractor
import io.reactivex.disposables.CompositeDisposable
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class SubscriptionsPresenter(
    private val interactor: SubscriptionsInteractor,
    private val navRepo: NavigationRepository,
    private val schedulers: SchedulersHolder
) : MvpPresenter<SubscriptionsScreensContainer>() {

    private val disposable = CompositeDisposable()
    /**
     * Starts at NONE, so a back press before any emission skips the close log.
     */
    private var lastDest: SubscriptionsDestination = SubscriptionsDestination.NONE

    override fun attachView(view: SubscriptionsScreensContainer) {
        super.attachView(view)
        interactor.notifyScreensEntered()
        subscribeDestination()
        subscribeMainTabsDestination()
    }

    override fun detachView(view: SubscriptionsScreensContainer) {
        if (attachedViews.size == 1) {
            // clear, unlike dispose, leaves the composite usable, so the next attachView can add
            // new subscriptions.
            disposable.clear()
        }
        super.detachView(view)
    }

    fun onBackRequested() {
        if (lastDest == SubscriptionsDestination.MILK_WOMAN) {
            navRepo.logSubscriptionsClosed()
        }

        interactor.navigateBack()
    }

    private fun subscribeDestination() {
        interactor.observableDestination
            .observeOn(schedulers.ui)
            .doOnNext(this::onDestinationChanged)
            .subscribe()
            .also { disposable.add(it) }
    }

    private fun subscribeMainTabsDestination() {
        navRepo.observableState
            .observeOn(schedulers.ui)
            .doOnNext { destination ->
                if (destination !is Destination.Subscriptions) {
                    viewState.exit()
                }
            }
            .subscribe()
            .also { disposable.add(it) }
    }

    /**
     * NONE closes without the auto flag and AUTOCLOSED closes with it. Every other destination
     * only updates lastDest.
     */
    private fun onDestinationChanged(dest: SubscriptionsDestination) {
        when (dest) {
            SubscriptionsDestination.NONE -> navRepo.closeSubscriptions(false)
            SubscriptionsDestination.AUTOCLOSED -> navRepo.closeSubscriptions(true)
            else -> Unit
        }

        lastDest = dest
    }
}
