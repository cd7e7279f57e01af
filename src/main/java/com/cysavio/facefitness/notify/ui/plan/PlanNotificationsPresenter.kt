/*
 * Presenter for the plan notifications screen that turns navigation state into view commands.
 * While views are attached it subscribes to the navigation repository's state on the ui scheduler.
 * An Outside destination opens system settings, PlanNotifications does nothing, and any other
 * destination exits the screen. Back requests are handed to the repository.
 */
package com.cysavio.facefitness.notify.ui.plan

import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository

import io.reactivex.disposables.Disposable

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class PlanNotificationsPresenter(
    private val navRepo: NavigationRepository,
    private val schedulers: SchedulersHolder
) : MvpPresenter<PlanNotificationScreensContainer>() {


    /*
     * Lifecycle.
     * */

    private var sub: Disposable? = null

    override fun attachView(view: PlanNotificationScreensContainer) {
        super.attachView(view)
        subscribeExitRequest()
    }

    override fun detachView(view: PlanNotificationScreensContainer) {
        // Only the last view to detach ends the subscription, so any other attached views keep
        // receiving navigation changes.
        if (attachedViews.size == 1) {
            sub?.dispose()
            sub = null
        }
        super.detachView(view)
    }


    /*
     * Logic.
     * */


    fun onBackRequested() {
        navRepo.navigateBack()
    }


    /*
     * Private.
     * */

    private fun subscribeExitRequest() {
        // Disposing first means repeated attaches leave just one live subscription.
        sub?.dispose()
        sub = navRepo.observableState
            .observeOn(schedulers.ui)
            .doOnNext {
                when (it) {
                    is Destination.Outside -> {
                        viewState.showSystemSettings()
                    }
                    is Destination.PlanNotifications -> {
                        /*no-op*/
                    }
                    else -> {
                        viewState.exit()
                    }
                }
            }
            .subscribe()
    }
}
