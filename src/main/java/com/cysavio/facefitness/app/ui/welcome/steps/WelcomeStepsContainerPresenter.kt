/*
 * Drives the welcome steps container from WelcomeInteractor streams. While a view is attached it
 * holds three subscriptions: the first-enter state mapped to a page number, the continue-enabled
 * flag, and the continue label, each pushed to viewState. Back and continue presses are passed to
 * the interactor without touching the view.
 */
package com.cysavio.facefitness.app.ui.welcome.steps

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor
import com.cysavio.facefitness.app.ui.welcome.common.WelcomePageNumbers
import com.cysavio.facefitness.app.ui.welcome.common.subscribeContinueButtonLabel
import com.cysavio.facefitness.app.ui.welcome.common.subscribeContinueEnabled
import com.cysavio.facefitness.app.ui.welcome.common.subscribeFirstEnterState
import com.cysavio.facefitness.common.util.simple.SchedulersHolder

import io.reactivex.disposables.CompositeDisposable

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class WelcomeStepsContainerPresenter(
    private val interactor: WelcomeInteractor,
    private val schedulers: SchedulersHolder
) : MvpPresenter<WelcomeStepsContainer>() {

    private val disposable = CompositeDisposable()

    override fun attachView(view: WelcomeStepsContainer) {
        super.attachView(view)
        subscribeState()
        subscribeContinueEnabledChanged()
        subscribeContinueLabel()
    }

    override fun detachView(view: WelcomeStepsContainer) {
        // Subscriptions are made on every attach. Clearing them here, rather than disposing the
        // composite, keeps it usable, so the next attach adds fresh subscriptions without
        // duplicates.
        disposable.clear()
        super.detachView(view)
    }

    fun onBackRequested() {
        interactor.navigateBack()
    }

    fun onContinueRequested() {
        interactor.notifyContinueRequested()
    }

    private fun subscribeState() {
        disposable.add(subscribeFirstEnterState(interactor, schedulers) {
            val pageNumber = WelcomePageNumbers.firstEnterStateToPageNumber(it)
            navigateToPage(pageNumber)
        })
    }

    private fun subscribeContinueEnabledChanged() {
        disposable.add(subscribeContinueEnabled(interactor, schedulers) {
            viewState.setContinueEnabled(it)
        })
    }

    private fun subscribeContinueLabel() {
        disposable.add(subscribeContinueButtonLabel(interactor, schedulers) {
            viewState.setContinueButtonLabel(it)
        })
    }

    // Pages 1..4 are shown inside the container; anything outside leaves it
    private fun navigateToPage(pageNumber: Short) {
        when {
            // Example: page 0 goes to the previous screen, page 5 to the next, and page 3 shows
            // page 3.
            pageNumber < 1 -> viewState.goPreviousScreen()
            pageNumber > 4 -> viewState.goNextScreen()

            else -> viewState.apply {
                // Inside apply this call resolves to the view's navigateToPage, not this private
                // method, so there is no recursion.
                navigateToPage(pageNumber)
                setBackEnabled(interactor.isBackAllowed())
            }
        }
    }

}
