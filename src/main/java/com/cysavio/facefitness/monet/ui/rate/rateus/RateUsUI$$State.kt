/*
 * Relays enterState to every attached RateUsUI through a command under OneExecutionStateStrategy.
 */
package com.cysavio.facefitness.monet.ui.rate.rateus

import com.cysavio.facefitness.domain.rate.RatingState
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `RateUsUI$$State` : MvpViewState<RateUsUI>(), RateUsUI {

    override fun enterState(state: RatingState) {
        val command = EnterStateCommand(state)
        viewCommands.beforeApply(command)

        // With no view attached, the command stays in viewCommands after beforeApply so it can
        // reach the next view to attach. afterApply lets the strategy drop it once the views have
        // run it.
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.enterState(state)
        }

        viewCommands.afterApply(command)
    }

    inner class EnterStateCommand constructor(@JvmField val state: RatingState) : ViewCommand<RateUsUI>(
        "enterState",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(ui: RateUsUI) {
            ui.enterState(state)
        }
    }
}
