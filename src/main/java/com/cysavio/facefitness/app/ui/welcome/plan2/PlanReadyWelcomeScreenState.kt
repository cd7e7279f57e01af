/*
 * View-state proxy that the presenter calls instead of the fragment. Each startFaceAnalysis call
 * becomes a command object, is queued, and is then delivered to every attached view.
 */
package com.cysavio.facefitness.app.ui.welcome.plan2

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PlanReadyWelcomeScreen$$State` : MvpViewState<PlanReadyWelcomeScreen>(), PlanReadyWelcomeScreen {


    inner class StartFaceAnalysisCommand internal constructor() :
        ViewCommand<PlanReadyWelcomeScreen>(
            "startFaceAnalysis",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: PlanReadyWelcomeScreen) {
            mvpView.startFaceAnalysis()
        }
    }

    override fun startFaceAnalysis() {
        val command = StartFaceAnalysisCommand()
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued, so it runs when a view attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.startFaceAnalysis()
        }
        viewCommands.afterApply(command)
    }
}
