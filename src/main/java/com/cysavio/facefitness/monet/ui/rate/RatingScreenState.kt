/*
 * Relays enterState from the presenter to every attached RatingScreen. Each call is recorded as a
 * command so the strategy can keep it while no view is attached.
 */
package com.cysavio.facefitness.monet.ui.rate

import com.cysavio.facefitness.domain.rate.RatingState
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `RatingScreen$$State` : MvpViewState<RatingScreen>(), RatingScreen {

    override fun enterState(state: RatingState) {
        val command = EnterStateCommand(state)
        // beforeApply runs first, so the command stays queued when the early return below skips
        // delivery.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.enterState(state)
        }
        // afterApply lets the one-execution strategy drop the command once it has been delivered.
        viewCommands.afterApply(command)
    }

    inner class EnterStateCommand(val state: RatingState) :
        ViewCommand<RatingScreen>("enterState", OneExecutionStateStrategy::class.java) {

        override fun apply(screen: RatingScreen) {
            screen.enterState(state)
        }

    }
}
