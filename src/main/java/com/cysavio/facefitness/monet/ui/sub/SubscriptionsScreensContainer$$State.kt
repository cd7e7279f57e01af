/*
 * Relays exit to every attached SubscriptionsScreensContainer through an ExitCommand under
 * OneExecutionStateStrategy.
 */
package com.cysavio.facefitness.monet.ui.sub

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SubscriptionsScreensContainer$$State` : MvpViewState<SubscriptionsScreensContainer>(), SubscriptionsScreensContainer {

    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued from beforeApply and reaches the next
        // view to attach. afterApply lets the strategy remove it after the views have run it.
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.exit()
        }

        viewCommands.afterApply(command)
    }

    inner class ExitCommand : ViewCommand<SubscriptionsScreensContainer>(
        "exit",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(container: SubscriptionsScreensContainer) {
            container.exit()
        }
    }
}
