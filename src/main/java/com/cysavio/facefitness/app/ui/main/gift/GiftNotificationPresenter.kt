/*
 * Decides when the gift button shows by following the navigation destination. Only on the
 * dashboard, progress, programs list, settings or articles screens does it subscribe to the gift
 * interactor's state. It turns each state into a hide, a show, or a show with remaining time. A
 * separate stream from the navigation repository switches on or off whether the gift may show at
 * all. Streams start in attachView, and all of them are disposed when the last view detaches.
 */
package com.cysavio.facefitness.app.ui.main.gift

import com.cysavio.facefitness.app.ui.main.common.subscribeDestination
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.monet.interact.gift.GiftInteractor
import com.cysavio.facefitness.monet.interact.gift.GiftState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class GiftNotificationPresenter(
    private val navRepo: NavigationRepository,
    private val giftInteractor: GiftInteractor,
    private val schedulers: SchedulersHolder
) : MvpPresenter<GiftNotificationUI>() {

    private var subDest: Disposable? = null
    private var subState: Disposable? = null
    private var subGift: Disposable? = null
    /**
     * Whether the current destination allows the button. hideOrSubscribeState compares against it
     * so that only a change does anything.
     */
    private var destAppropriate = false

    /**
     * The last gift state seen, read by onGiftRequested. It starts as NotSuggested, so taps do
     * nothing until a state arrives.
     */
    private var lastState: GiftState = GiftState.NotSuggested

    override fun attachView(view: GiftNotificationUI) {
        super.attachView(view)
        subscribeDest()
        // The returned Disposable is stored so detachView can dispose it.
        subGift?.dispose()
        subGift = subscribeStateGiftButton()
    }

    override fun detachView(view: GiftNotificationUI) {
        // All streams are disposed before the last view is detached, so no view calls arrive
        // without a view. An older view leaving keeps the newer view's streams.
        if (attachedViews.size == 1) {
            clearSubscriptions(true, true)
            subGift?.dispose()
            subGift = null
        }
        super.detachView(view)
    }

    fun onGiftRequested() {
        // Both Suggested and SuggestedWithTimer let a tap open the gift suggestion.
        if (lastState !is GiftState.NotSuggested) {
            navRepo.suggestGift()
        }
    }

    fun showGiftFromUnlockAll(show: Boolean) {
        viewState.showGift(show)
    }

    fun updateButtonGift() {
        subscribeDest()
    }

    private fun subscribeDest() {
        // Resets to false and hides first. The first allowed destination then always subscribes to
        // state, and a disallowed one returns early with the button already hidden.
        destAppropriate = false
        viewState.run { hide() }
        subDest?.dispose()
        subDest = subscribeDestination(navRepo, schedulers) { destination ->
            hideOrSubscribeState(
                destination is Destination.Dashboard
                        || destination is Destination.Progress
                        || destination is Destination.ProgramsList
                        || destination is Destination.Settings
                        || destination is Destination.Articles
            )
        }
    }

    private fun hideOrSubscribeState(isDestAppropriate: Boolean) {
        //ensure changed
        if (isDestAppropriate == destAppropriate) return
        destAppropriate = isDestAppropriate

        when {
            isDestAppropriate -> {
                subscribeState()
            }
            else -> {
                // Only the state stream is dropped; the destination stream stays to catch the next
                // change.
                clearSubscriptions(false, true)
                viewState.run { hide() }
            }
        }
    }

    private fun subscribeState() {
        subState?.dispose()
        subState = giftInteractor.observableState()
            .observeOn(schedulers.ui)
            .doOnNext { state ->
                when (state) {
                    is GiftState.NotSuggested -> viewState.run { hide() }
                    is GiftState.Suggested -> viewState.run { show() }
                    is GiftState.SuggestedWithTimer -> viewState.run { show(state.remainTime) }
                }
                // Stored after the view call, so a tap acts on the state the button last showed.
                lastState = state
            }.subscribe()
    }

    private fun clearSubscriptions(destSubscription: Boolean, stateSubscription: Boolean) {
        if (destSubscription) {
            subDest?.dispose()
            subDest = null
        }
        if (stateSubscription) {
            subState?.dispose()
            subState = null
        }
    }

    private fun subscribeStateGiftButton(): Disposable {

        // Read on a new thread and delivered on the main thread. An error counts as false, and
        // completion leaves the last value in place.
        return navRepo.getGiftShow()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { showGiftFromArticles(it) },
                { showGiftFromArticles(false) },
                {}
            )
    }

    private fun showGiftFromArticles(show: Boolean) {
        viewState.showGift(show)
    }

}
