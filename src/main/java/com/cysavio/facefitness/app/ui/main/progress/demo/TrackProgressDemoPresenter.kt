/*
 * Presenter for the demo screen; its only action forwards subscription navigation to the
 * navigation repository.
 */
package com.cysavio.facefitness.app.ui.main.progress.demo

import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class TrackProgressDemoPresenter (
    private val navRepo: NavigationRepository
) : MvpPresenter<TrackProgressDemoScreen>() {

    fun navigateToSubscription() {
        navRepo.navigateSubscriptionsFromProgress()
    }
}
