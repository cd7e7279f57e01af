/*
 * Relays progress values and status text from the presenter to the create-plan welcome views. Both
 * commands use OneExecutionStateStrategy, so once a command has been applied it is dropped from
 * the queue rather than replayed on every reattach.
 */
package com.cysavio.facefitness.app.ui.welcome.plan1

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Each method queues its command before touching views, so a view attaching later still receives
 * it.
 */
open class `CreatePlanWelcomeScreen$$State` : MvpViewState<CreatePlanWelcomeScreen>(),
    CreatePlanWelcomeScreen {

    override fun updateProgress(progress: Float) {
        val command = UpdateProgressCommand(progress)
        viewCommands.beforeApply(command)
        // With no view attached, returning here skips afterApply, so the command stays queued
        // until the next view attaches.
        if (hasNotView()) return
        for (view in views) view.updateProgress(progress)
        // afterApply lets the strategy remove the command now that the current views have received
        // it.
        viewCommands.afterApply(command)
    }

    /**
     * Holds the value so the queued command can be replayed later through apply.
     */
    inner class UpdateProgressCommand(val progress: Float) : ViewCommand<CreatePlanWelcomeScreen>(
        "updateProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CreatePlanWelcomeScreen) {
            view.updateProgress(progress)
        }
    }

    override fun setProgressStatus(status: String) {
        val command = SetProgressStatusCommand(status)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setProgressStatus(status)
        viewCommands.afterApply(command)
    }

    inner class SetProgressStatusCommand(val status: String) : ViewCommand<CreatePlanWelcomeScreen>(
        "setProgressStatus",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CreatePlanWelcomeScreen) {
            view.setProgressStatus(status)
        }
    }

}
