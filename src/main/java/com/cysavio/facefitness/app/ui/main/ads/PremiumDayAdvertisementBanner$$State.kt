/*
 * Relays each banner call from the presenter to every attached view and records it in Moxy's
 * command queue. Each override builds a command and passes it to beforeApply. It then forwards the
 * call to all attached views and calls afterApply. Every command uses OneExecutionStateStrategy,
 * so a call made while no view is attached stays queued and is replayed once when a view next
 * attaches, then dropped.
 */
package com.cysavio.facefitness.app.ui.main.ads

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PremiumDayAdvertisementBanner$$State` : MvpViewState<PremiumDayAdvertisementBanner>(),
    PremiumDayAdvertisementBanner {

    override fun setLoading(isLoading: Boolean) {
        val command = SetLoadingCommand(isLoading)
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so the queued command is kept for the next view that
        // attaches instead of being lost.
        if (hasNotView()) return
        views.forEach { it.setLoading(isLoading) }
        viewCommands.afterApply(command)
    }

    override fun load() {
        val command = LoadCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.load() }
        viewCommands.afterApply(command)
    }

    override fun show() {
        val command = ShowCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.show() }
        viewCommands.afterApply(command)
    }

    override fun notifyError() {
        val command = NotifyErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.notifyError() }
        viewCommands.afterApply(command)
    }


    /**
     * Each command stores its arguments so a replay passes the same values, and the string names
     * the method in Moxy's command queue.
     */
    inner class SetLoadingCommand(
        val isLoading: Boolean
    ) : ViewCommand<PremiumDayAdvertisementBanner>("setLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PremiumDayAdvertisementBanner) {
            view.setLoading(isLoading)
        }
    }

    inner class LoadCommand : ViewCommand<PremiumDayAdvertisementBanner>("load", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PremiumDayAdvertisementBanner) {
            view.load()
        }
    }

    inner class ShowCommand : ViewCommand<PremiumDayAdvertisementBanner>("show", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PremiumDayAdvertisementBanner) {
            view.show()
        }
    }

    inner class NotifyErrorCommand : ViewCommand<PremiumDayAdvertisementBanner>(
        "notifyError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PremiumDayAdvertisementBanner) {
            view.notifyError()
        }
    }

}
