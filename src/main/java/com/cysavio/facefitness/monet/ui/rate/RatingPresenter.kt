/*
 * Drives the rating screen from two streams: the navigation state from NavigationRepository and
 * the rating state from RatingInteractor. Attaching a view subscribes to navigation. While the
 * destination is the rating screen, the presenter also follows the interactor's states and
 * forwards them to the view. Any other destination tears down the subscriptions, notifies the
 * interactor and pushes Closed. All subscriptions share one CompositeDisposable and deliver on the
 * UI scheduler.
 */
package com.cysavio.facefitness.monet.ui.rate

import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.rate.RatingState
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.monet.interact.rate.RatingInteractor
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class RatingPresenter(
    private val interactor: RatingInteractor,
    private val navRepo: NavigationRepository,
    private val schedulers: SchedulersHolder
) : MvpPresenter<RatingScreen>() {

    private val disposable = CompositeDisposable()

    override fun attachView(view: RatingScreen) {
        super.attachView(view)
        subscribeDestination()
    }

    override fun detachView(view: RatingScreen) {
        // The subscriptions are cleared only when the last attached view leaves, so they survive
        // while another view is still attached.
        if (attachedViews.size == 1) {
            disposable.clear()
        }
        super.detachView(view)
    }

    fun onExitRequested() {
        interactor.onCloseRequested()
    }

    private fun subscribeDestination() {
        subscribe(navRepo.observableState) {
            if (it is Destination.RatingScreen) {
                subscribeState()
            } else {
                // Clearing here also disposes the navigation subscription that is running this
                // lambda, so no further destinations arrive until the next attachView.
                disposable.clear()
                interactor.notifyClosed()
                viewState.enterState(RatingState.Closed)
            }
        }
    }

    private fun subscribeState() {
        subscribe(interactor.getObservableState()) {
            when (it) {
                is RatingState.Closed -> {
                    // A Closed state from the interactor goes to navigation rather than the view;
                    // the view receives Closed only from the destination branch above.
                    navRepo.navigateBack()
                }
                is RatingState.Market -> {
                    // The interactor is told the market was opened before the view acts on Market.
                    interactor.notifyMarketOpened()
                    viewState.enterState(it)
                }

                else -> viewState.enterState(it)
            }
        }
    }

    private fun <T> subscribe(observable: Observable<T>, onNext: (T) -> Unit) {
        // The work runs in doOnNext, and the argument-less subscribe keeps each stream alive until
        // the composite is cleared.
        disposable.add(observable.observeOn(schedulers.ui).doOnNext(onNext).subscribe())
    }

}
