/*
 * Drives the day-completed congratulation screen. When navigation reports a DayCompleted
 * destination, it loads the program title, builds a CompletedDayModel and pushes it to the view.
 * It also watches purchase status, so the model's suggestMore flag is rebuilt if the status
 * changes after the model was shown. Subscriptions start on every attach and go into one
 * CompositeDisposable, which is cleared when the last view detaches. The subscriptions and the
 * button handlers share the purchase fields.
 */
package com.cysavio.facefitness.app.ui.congrat.day

import com.cysavio.facefitness.app.ui.main.common.subscribeDestination
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository

import io.reactivex.disposables.CompositeDisposable

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class DayCompletedPresenter(
    private val progRepo: ProgramsRepository,
    private val payRepo: PurchasesRepository,
    private val navRepo: NavigationRepository,
    private val schedulers: SchedulersHolder
) : MvpPresenter<DayCompletedScreen>() {

    private val disposable = CompositeDisposable()

    /**
     * Last model shown, kept so a later purchase change can rebuild it; it stays null until the
     * first title arrives.
     */
    private var lastModel: CompletedDayModel? = null
    /**
     * Starts as true, so a model built before any purchase emission has suggestMore false.
     */
    private var lastPurchased = true
    /**
     * Set by the first purchase emission; until then premium is never suggested.
     */
    private var purchaseResolved = false

    override fun attachView(view: DayCompletedScreen) {
        super.attachView(view)
        subscribePurchased()
        subscribeDestination()
    }

    override fun detachView(view: DayCompletedScreen) {
        // attachedViews still contains this view here, so a size of 1 means the last view is
        // leaving.
        if (attachedViews.size == 1) disposable.clear()
        super.detachView(view)
    }

    fun onContinueRequested() {
        navRepo.notifyCompletedDayCongratulated()
    }

    fun onSubscribeRequested() {
        // Suggests premium only once the purchase state is known and the user has not purchased.
        if (purchaseResolved && !lastPurchased) {
            navRepo.suggestPremium()
        }
    }

    private fun subscribePurchased() {
        payRepo.observablePurchased()
            .ioAndThenUi(schedulers) { purchased ->
                purchaseResolved = true
                // Only a changed value rebuilds the model; for example, a first emission of true
                // matches the default and changes nothing on screen.
                if (purchased != lastPurchased) {
                    lastPurchased = purchased
                    updateModelSuggestMore()
                }
            }
            .subscribe()
            .also { disposable.add(it) }
    }

    private fun subscribeDestination() {
        subscribeDestination(navRepo, schedulers) { dest ->
            if (dest is Destination.DayCompleted) {
                congratulateAsync(dest.programId, dest.dayNumber)
            }
        }
            .also { disposable.add(it) }
    }

    private fun congratulateAsync(programId: Int, dayNumber: Short) {
        progRepo.singleProgramTitle(programId)
            .ioAndThenUi(schedulers) { title ->
                buildModel(title, dayNumber).also { model ->
                    viewState.congratulate(model)
                    // congratulate is sent first, so the view has the model before it gets the
                    // animation choice.
                    viewState.showAnimation(model.suggestMore)
                    lastModel = model
                }
            }
            .subscribe()
            .also { disposable.add(it) }
    }

    private fun updateModelSuggestMore() {
        // Handles case then model prepared,
        // but purchased value changed after that.
        lastModel?.also { lastModel ->
            buildModel(lastModel.programName, lastModel.dayNumber).also { model ->
                this.lastModel = model
                viewState.congratulate(model)
                viewState.showAnimation(model.suggestMore)
            }
        }
    }

    private fun buildModel(programName: String, dayNumber: Short) = CompletedDayModel(
        programName,
        dayNumber,
        suggestMore = !lastPurchased
    )

}
