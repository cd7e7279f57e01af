/*
 * Implements ChocolateWomanScreen by wrapping each call in a command. The command is passed to
 * viewCommands first, then forwarded to every attached view, then passed to viewCommands again.
 * With OneExecutionStateStrategy, a command issued while no view is attached stays queued and is
 * delivered once on the next attach.
 */
package com.cysavio.facefitness.monet.ui.sub.choco

import com.cysavio.facefitness.monet.ui.sub.choco.option.SubscriptionOption
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChocolateWomanScreen$$State` : MvpViewState<ChocolateWomanScreen>(), ChocolateWomanScreen {

    override fun suggestSubscriptions(subscriptions: List<SubscriptionOption>) {
        val command = SuggestSubscriptionsCommand(subscriptions)
        viewCommands.beforeApply(command)
        // Returning after beforeApply leaves the command queued, so it can be delivered when a
        // view attaches.
        if (hasNotView()) return
        for (view: ChocolateWomanScreen in views)
            view.suggestSubscriptions(subscriptions)
        // For these commands, afterApply removes the delivered command so it is not replayed
        // again.
        viewCommands.afterApply(command)
    }

    override fun navigateBack() {
        val command = NavigateBackCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view: ChocolateWomanScreen in views)
            view.navigateBack()
        viewCommands.afterApply(command)
    }

    inner class SuggestSubscriptionsCommand(
            val subscriptions: List<SubscriptionOption>
    ) : ViewCommand<ChocolateWomanScreen>("suggestSubscriptions", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ChocolateWomanScreen) {
            view.suggestSubscriptions(subscriptions)
        }
    }


    inner class NavigateBackCommand() :
        ViewCommand<ChocolateWomanScreen>("navigateBack", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ChocolateWomanScreen) {
            view.navigateBack()
        }
    }


}
