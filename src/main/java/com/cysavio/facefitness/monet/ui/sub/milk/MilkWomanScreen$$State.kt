/*
 * Queues and forwards every screen call for a Moxy view so that calls made while no view is
 * attached are not lost. Each public method wraps its arguments in a matching inner command and
 * registers it through viewCommands.beforeApply. If any view is attached, it then invokes the same
 * method on each view and calls afterApply. Under OneExecutionStateStrategy, beforeApply adds the
 * command to the pending queue and afterApply removes it. A command therefore runs once:
 * immediately when views exist, or later through its apply method when a view attaches and the
 * queue is replayed.
 */
package com.cysavio.facefitness.monet.ui.sub.milk

import com.cysavio.facefitness.domain.config.MilkWomanScreenConfig
import com.cysavio.facefitness.local.repo.pay.model.Price
import com.cysavio.facefitness.monet.ui.sub.milk.model.SubscriptionType

import java.util.HashMap

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the screen interface itself, so a presenter calls it exactly as it would call the
 * real view.
 */
class `MilkWomanScreen$$State` : MvpViewState<MilkWomanScreen>(), MilkWomanScreen {

    override fun configureUi(config: MilkWomanScreenConfig) {
        val command = ConfigureUiCommand(config)
        // Registering before the view check is what keeps the command pending; moving it below the
        // early return would drop calls made while detached.
        viewCommands.beforeApply(command)

        // With no view attached the method stops here, leaving the command queued for replay;
        // afterApply is skipped, so the command is not removed.
        if (hasNotView()) return

        for (controller in views) {
            controller.configureUi(config)
        }
        // Only reached after every attached view has handled the call, and this is what takes the
        // command off the queue.
        viewCommands.afterApply(command)
    }

    override fun openBrowser(url: String) {
        val command = OpenBrowserCommand(url)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (controller in views) {
            controller.openBrowser(url)
        }
        viewCommands.afterApply(command)
    }

    override fun navigateToChocolateWoman(animate: Boolean) {
        val command = NavigateToChocolateWomanCommand(animate)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (controller in views) {
            controller.navigateToChocolateWoman(animate)
        }
        viewCommands.afterApply(command)
    }

    override fun showCloseTimer() {
        val command = ShowCloseTimerCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (controller in views) {
            controller.showCloseTimer()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The remaining seconds travel as a Short, so the largest count a view can receive is 32767.
     */
    override fun updateCloseTimer(remainSeconds: Short) {
        val command = UpdateCloseTimerCommand(remainSeconds)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (controller in views) {
            controller.updateCloseTimer(remainSeconds)
        }
        viewCommands.afterApply(command)
    }

    override fun hideCloseTimer() {
        val command = HideCloseTimerCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (controller in views) {
            controller.hideCloseTimer()
        }
        viewCommands.afterApply(command)
    }

    /**
     * onScreenStart and configureUi both carry the config, but each is queued and replayed as its
     * own command, in the order the calls were made.
     */
    override fun onScreenStart(config: MilkWomanScreenConfig) {
        val command = OnScreenStartCommand(config)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (controller in views) {
            controller.onScreenStart(config)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command stores the map and config it is given and hands those same objects to each view,
     * both now and on replay.
     */
    override fun submitPrices(lastPrices: HashMap<String, Price>, config: MilkWomanScreenConfig) {
        val command = SubmitPricesCommand(lastPrices, config)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (controller in views) {
            controller.submitPrices(lastPrices, config)
        }
        viewCommands.afterApply(command)
    }

    override fun submitTrialStatus(subscriptionType: SubscriptionType, isAvailable: Boolean) {
        val command = SubmitTrialStatusCommand(subscriptionType, isAvailable)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (controller in views) {
            controller.submitTrialStatus(subscriptionType, isAvailable)
        }
        viewCommands.afterApply(command)
    }

    override fun onSkuDetailsLoaded() {
        val command = OnSkuDetailsLoadedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (controller in views) {
            controller.onSkuDetailsLoaded()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each inner command pairs a tag equal to the method name with OneExecutionStateStrategy; its
     * apply re-delivers the stored arguments to a view attached later.
     */
    inner class ConfigureUiCommand(val config: MilkWomanScreenConfig) :
            ViewCommand<MilkWomanScreen>("configureUi", OneExecutionStateStrategy::class.java) {
        override fun apply(controller: MilkWomanScreen) {
            controller.configureUi(config)
        }
    }

    /**
     * A queued browser request is replayed once on the next attached view, then removed like the
     * others.
     */
    inner class OpenBrowserCommand(val url: String) :
            ViewCommand<MilkWomanScreen>("openBrowser", OneExecutionStateStrategy::class.java) {
        override fun apply(controller: MilkWomanScreen) {
            controller.openBrowser(url)
        }
    }

    inner class NavigateToChocolateWomanCommand(val animate: Boolean) :
            ViewCommand<MilkWomanScreen>("navigateToChocolateWoman", OneExecutionStateStrategy::class.java) {
        override fun apply(controller: MilkWomanScreen) {
            controller.navigateToChocolateWoman(animate)
        }
    }

    /**
     * Commands for argument-less calls hold no state, so each instance only records that the call
     * happened; two calls made before a view attaches queue two separate commands.
     */
    inner class ShowCloseTimerCommand :
            ViewCommand<MilkWomanScreen>("showCloseTimer", OneExecutionStateStrategy::class.java) {
        override fun apply(controller: MilkWomanScreen) {
            controller.showCloseTimer()
        }
    }

    inner class UpdateCloseTimerCommand(val remainSeconds: Short) :
            ViewCommand<MilkWomanScreen>("updateCloseTimer", OneExecutionStateStrategy::class.java) {
        override fun apply(controller: MilkWomanScreen) {
            controller.updateCloseTimer(remainSeconds)
        }
    }

    inner class HideCloseTimerCommand :
            ViewCommand<MilkWomanScreen>("hideCloseTimer", OneExecutionStateStrategy::class.java) {
        override fun apply(controller: MilkWomanScreen) {
            controller.hideCloseTimer()
        }
    }

    inner class OnScreenStartCommand(val config: MilkWomanScreenConfig) :
            ViewCommand<MilkWomanScreen>("onScreenStart", OneExecutionStateStrategy::class.java) {
        override fun apply(controller: MilkWomanScreen) {
            controller.onScreenStart(config)
        }
    }

    inner class SubmitPricesCommand(val lastPrices: HashMap<String, Price>, val config: MilkWomanScreenConfig) :
            ViewCommand<MilkWomanScreen>("submitPrices", OneExecutionStateStrategy::class.java) {
        override fun apply(controller: MilkWomanScreen) {
            controller.submitPrices(lastPrices, config)
        }
    }

    inner class SubmitTrialStatusCommand(val subscriptionType: SubscriptionType, val isAvailable: Boolean) :
            ViewCommand<MilkWomanScreen>("submitTrialStatus", OneExecutionStateStrategy::class.java) {
        override fun apply(controller: MilkWomanScreen) {
            controller.submitTrialStatus(subscriptionType, isAvailable)
        }
    }

    inner class OnSkuDetailsLoadedCommand :
            ViewCommand<MilkWomanScreen>("onSkuDetailsLoaded", OneExecutionStateStrategy::class.java) {
        override fun apply(controller: MilkWomanScreen) {
            controller.onSkuDetailsLoaded()
        }
    }

}
