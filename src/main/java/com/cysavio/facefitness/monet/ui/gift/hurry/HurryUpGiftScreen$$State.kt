/*
 * Records each HurryUpGiftScreen call as a command object and forwards it to every attached view,
 * so that calls made while no view is attached are not lost. Each method builds its command, hands
 * it to the queue with beforeApply, and returns early if no view is attached; otherwise it calls
 * the same method on each view and then afterApply. All five use the one-shot strategy, so a
 * queued command runs once on the next view to attach and is then dropped.
 */
package com.cysavio.facefitness.monet.ui.gift.hurry

import com.cysavio.facefitness.domain.config.GiftScreenConfig
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

@Suppress("KDocMissingDocumentation")
class `HurryUpGiftScreen$$State` : MvpViewState<HurryUpGiftScreen>(), HurryUpGiftScreen {

    /**
     * beforeApply must run before the hasNotView check. With no view attached, the command stays
     * queued and the early return skips afterApply, which is the step that removes a one-shot
     * command from the queue.
     */
    override fun applyInitialConfig(config: GiftScreenConfig) {
        val cmd = ApplyInitialConfigCommand(config)

        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        views.forEach { it.applyInitialConfig(config) }
        viewCommands.afterApply(cmd)
    }

    /**
     * Holds the config so that the call can be replayed on a view that attaches later. apply just
     * repeats the call with the stored value.
     */
    inner class ApplyInitialConfigCommand(
        val config: GiftScreenConfig

    ) : ViewCommand<HurryUpGiftScreen>("applyInitialConfig", OneExecutionStateStrategy::class.java) {

        override fun apply(screen: HurryUpGiftScreen) {
            screen.applyInitialConfig(config)
        }

    }

    override fun clearRemainTime() {
        val cmd = ClearRemainTimeCommand()

        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        views.forEach { it.clearRemainTime() }
        viewCommands.afterApply(cmd)
    }

    inner class ClearRemainTimeCommand : ViewCommand<HurryUpGiftScreen>("clearRemainTime", OneExecutionStateStrategy::class.java) {

        override fun apply(screen: HurryUpGiftScreen) {
            screen.clearRemainTime()
        }

    }

    override fun updateRemainTime(remain: Long) {
        // Each tick becomes its own one-shot command. Ticks issued while no view is attached are
        // each queued and replayed in turn on reattach, not only the latest one.
        val cmd = UpdateRemainTimeCommand(remain)

        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        views.forEach { it.updateRemainTime(remain) }
        viewCommands.afterApply(cmd)
    }

    inner class UpdateRemainTimeCommand(
        val remain: Long

    ) : ViewCommand<HurryUpGiftScreen>("updateRemainTime", OneExecutionStateStrategy::class.java) {

        override fun apply(screen: HurryUpGiftScreen) {
            screen.updateRemainTime(remain)
        }

    }

    override fun showPrices(ordinary: String, gift: String) {
        // Both strings are captured at call time, so a replay shows the prices as they were when
        // the call was made.
        val cmd = ShowPricesCommand(ordinary, gift)

        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        views.forEach { it.showPrices(ordinary, gift) }
        viewCommands.afterApply(cmd)
    }

    inner class ShowPricesCommand(
        val ordinary: String,
        val gift: String

    ) : ViewCommand<HurryUpGiftScreen>("showPrices", OneExecutionStateStrategy::class.java) {

        override fun apply(screen: HurryUpGiftScreen) {
            screen.showPrices(ordinary, gift)
        }

    }

    override fun onSkuDetailsLoaded() {
        val cmd = OnSkuDetailsLoadedCommand()

        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        views.forEach { it.onSkuDetailsLoaded() }
        viewCommands.afterApply(cmd)
    }

    inner class OnSkuDetailsLoadedCommand : ViewCommand<HurryUpGiftScreen>("onSkuDetailsLoaded", OneExecutionStateStrategy::class.java) {

        override fun apply(screen: HurryUpGiftScreen) {
            screen.onSkuDetailsLoaded()
        }

    }

}
