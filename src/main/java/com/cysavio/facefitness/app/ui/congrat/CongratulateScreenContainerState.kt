/*
 * Stands between the presenter and its views. Each exit call wraps itself in a command, hands it
 * to the command queue and forwards it to every attached view. With no view attached, the call
 * stops after queuing, and the command waits for the next view to attach.
 */
package com.cysavio.facefitness.app.ui.congrat

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `CongratulateScreenContainer$$State` : MvpViewState<CongratulateScreenContainer>(),
    CongratulateScreenContainer {

    override fun exitToProgramsList() {
        val command = ExitToProgramsListCommand()
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so under the one-execution strategy the command stays
        // queued and runs when a view attaches.
        if (hasNotView()) return
        for (v in views) {
            v!!.exitToProgramsList()
        }
        // afterApply lets the one-execution strategy drop the command, so it is not replayed on
        // the next attach.
        viewCommands.afterApply(command)
    }

    override fun exitToRating() {
        val command = ExitToRatingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) {
            v!!.exitToRating()
        }
        viewCommands.afterApply(command)
    }

    override fun exitToSubscriptions() {
        val command = ExitToSubscriptionsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) {
            v!!.exitToSubscriptions()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replays exitToProgramsList when the queue applies a stored command to a newly attached view.
     */
    inner class ExitToProgramsListCommand :
        ViewCommand<CongratulateScreenContainer>(
            "exitToProgramsList",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(v: CongratulateScreenContainer) {
            v.exitToProgramsList()
        }
    }

    inner class ExitToRatingCommand :
        ViewCommand<CongratulateScreenContainer>(
            "exitToRating",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(v: CongratulateScreenContainer) {
            v.exitToRating()
        }
    }

    inner class ExitToSubscriptionsCommand :
        ViewCommand<CongratulateScreenContainer>(
            "exitToSubscriptions",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(v: CongratulateScreenContainer) {
            v.exitToSubscriptions()
        }
    }
}
