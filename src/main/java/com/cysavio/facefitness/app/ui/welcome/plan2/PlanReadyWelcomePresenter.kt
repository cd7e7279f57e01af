/*
 * Presenter for the fragment. onGetPlanRequested forwards navigation to the WelcomeInteractor,
 * while startFaceAnalysis goes through viewState so that the fragment runs it when attached.
 */
package com.cysavio.facefitness.app.ui.welcome.plan2

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class PlanReadyWelcomePresenter(
    private val interactor: WelcomeInteractor
) : MvpPresenter<PlanReadyWelcomeScreen>() {

    fun onGetPlanRequested() {
        interactor.navigateForward()
    }

    fun startFaceAnalysis(){
        viewState.startFaceAnalysis()
    }
}
