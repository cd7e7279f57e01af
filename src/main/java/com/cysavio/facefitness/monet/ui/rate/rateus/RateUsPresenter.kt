/*
 * Bridges RatingInteractor and RateUsUI. While a view is attached, it follows the interactor's
 * state stream on the UI scheduler and forwards each state to the view state. It passes the
 * sheet's rating actions straight back to the interactor.
 */
package com.cysavio.facefitness.monet.ui.rate.rateus

import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.rate.RatingState
import com.cysavio.facefitness.monet.interact.rate.RatingInteractor
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class RateUsPresenter(
    private val interactor: RatingInteractor,
    private val schedulers: SchedulersHolder
) : MvpPresenter<RateUsUI>() {

    private var subState: Disposable? = null

    /**
     * Set once a Closed state has been delivered. Later states are dropped until the next
     * attachView resets it, so a closing sheet is not redrawn.
     */
    private var pendingClose = false

    override fun attachView(view: RateUsUI) {
        super.attachView(view)
        pendingClose = false
        subscribeState()
    }

    override fun detachView(view: RateUsUI) {
        // Only the last view to leave stops the stream.
        if (attachedViews.size == 1) {
            dispose()
        }
        super.detachView(view)
    }

    fun submitRating(rating: Byte) {
        interactor.onRatingSelected(rating)
    }

    fun onRated(rating: Byte) {
        interactor.onRated(rating)
    }

    fun onNotNowChosen() {
        interactor.onNotNowChosen()
    }

    private fun subscribeState() {
        subState?.dispose()

        subState = interactor.getObservableState()
            .observeOn(schedulers.ui)
            .doOnNext {
                if (!pendingClose) {
                    viewState.enterState(it)
                }
                pendingClose = pendingClose || it is RatingState.Closed
            }
            .subscribe()
    }

    private fun dispose() {
        subState?.dispose()
        subState = null
    }
}
