/*
 * Runs the welcome flow's logic. It restores interactor state, refreshes config, sync and purchase
 * status on io, and follows the navigation repository's destination. A Welcome destination
 * subscribes to the first-enter state: the first value picks the start screen, and a later DONE
 * persists state and routes by purchase status. All subscriptions go into one CompositeDisposable
 * that onDestroyView clears.
 */
package com.cysavio.facefitness.app.ui.welcome

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor
import com.cysavio.facefitness.app.interact.welcome.model.FirstEnterState
import com.cysavio.facefitness.app.ui.welcome.common.subscribeFirstEnterState
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.notify.NotificationsRepository
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.sync.SynchronizationRepository
import com.cysavio.facefitness.remote.res.config.UiConfigRepository

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class WelcomePresenter(
    private val syncRepo: SynchronizationRepository,
    private val payRepo: PurchasesRepository,
    private val configRepo: UiConfigRepository,
    private val notifyRepo: NotificationsRepository,
    private val interactor: WelcomeInteractor,
    private val navRepo: NavigationRepository,
    private val schedulers: SchedulersHolder
) : MvpPresenter<WelcomeScreensHolder>() {

    /**
     * Set by the first first-enter value; after that, only a DONE value has any effect.
     */
    private var firstStateResolved = false

    private val disposable = CompositeDisposable()

    /**
     * Cached purchase status. It stays null until the sync chain emits, and in that case
     * exitFirstEnterScreens queries payRepo itself.
     */
    private var purchased: Boolean? = null

    fun onCreateView() {
        // Both fields are reset so a new view picks its start screen again rather than reusing the
        // old result.
        firstStateResolved = false
        purchased = null
        startWelcomeRoutine()
    }

    fun onDestroyView() {
        // clear, unlike dispose, leaves the composite usable for the next onCreateView.
        disposable.clear()
    }

    fun onBackPressed() {
        interactor.navigateBack()
    }

    private fun startWelcomeRoutine() {
        interactor.restoreState()?.let(disposable::add)

        disposable.addAll(
            requestSyncAndPurchaseStatus(),
            subscribeMainTabsDestination()
        )
    }

    private fun requestSyncAndPurchaseStatus(): Disposable {

        // Config and sync both run on io before purchase status is observed; the empty error
        // handler swallows any failure.
        return Observable.fromCallable {
            configRepo.request()
            syncRepo.sync()
        }.flatMap {
            payRepo.observablePurchased().subscribeOn(schedulers.io)
        }.doOnNext {
            purchased = it
        }.subscribeOn(schedulers.io).subscribe({ }, { })
    }

    private fun subscribeMainTabsDestination(): Disposable {
        return navRepo.observableState
            .observeOn(schedulers.ui)
            .doOnNext {
                // Subscriptions exits with the offer, Welcome starts first-enter handling, and any
                // other destination exits to the main tabs.
                when (it) {
                    is Destination.Subscriptions -> viewState.exit(true)
                    is Destination.Welcome -> disposable.add(subscribeState())
                    else -> viewState.exit(false)
                }
            }
            .subscribe()
    }

    private fun subscribeState() =
        subscribeFirstEnterState(interactor, schedulers) { state ->
            if (!firstStateResolved) {
                applyResolvedState(state)
            } else if (state == FirstEnterState.DONE) {
                exitFirstEnterScreens()
            }
        }

    private fun subscribeOrdinaryEnterRequest() {
        interactor.observableOrdinaryEnterRequest()
            .observeOn(schedulers.ui)
            .doOnNext { navRepo.navigateToProgramsList() }
            .subscribe()
            .also(disposable::add)
    }

    private fun exitFirstEnterScreens() {
        Observable.fromCallable {
            notifyRepo.setDefaultPlanSchedule()
            interactor.persistState()
        }.flatMap {
            // For example, if sync already emitted true, Observable.just(true) skips a second
            // payRepo query and the user goes to the programs list.
            purchased?.let { Observable.just(it) } ?: payRepo.observablePurchased().subscribeOn(schedulers.io)
        }.ioAndThenUi(schedulers) {
            if (it) {
                navRepo.navigateToProgramsList()
            } else {
                navRepo.suggestPremium()
            }
        }
            .subscribe()
            .also(disposable::add)
    }

    private fun applyResolvedState(state: FirstEnterState) {
        firstStateResolved = true

        if (state == FirstEnterState.DONE) {
            // This applies only to an already finished flow; ordinary-enter requests then lead
            // straight to the programs list.
            subscribeOrdinaryEnterRequest()
        }

        viewState.showFirstScreen(state)
    }

}
