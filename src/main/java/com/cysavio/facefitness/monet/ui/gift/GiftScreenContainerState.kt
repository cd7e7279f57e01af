/*
 * Moxy view state that records each gift command before passing it to attached views. Each call
 * registers the command with beforeApply and returns early when no view is attached, so the
 * command waits in the queue. Otherwise it calls every view, then afterApply lets the
 * one-execution strategy drop the command.
 */
package com.cysavio.facefitness.monet.ui.gift

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `GiftScreenContainer$$State`: MvpViewState<GiftScreenContainer>(), GiftScreenContainer {

    override fun showGiftInfo() {
        val viewCommand = ShowGiftInfoCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views) view.showGiftInfo()
        viewCommands.afterApply(viewCommand)
    }

    override fun exit() {
        val viewCommand = ExitCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views) view.exit()
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Used when the queue replays a pending command to a view that attaches later.
     */
    inner class ShowGiftInfoCommand : ViewCommand<GiftScreenContainer>("showGiftInfo", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GiftScreenContainer) = view.showGiftInfo()
    }

    inner class ExitCommand : ViewCommand<GiftScreenContainer>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GiftScreenContainer) = view.exit()
    }
}
