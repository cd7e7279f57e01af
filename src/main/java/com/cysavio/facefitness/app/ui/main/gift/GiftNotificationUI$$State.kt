/*
 * Moxy view state for GiftNotificationUI. Each method wraps its call in a command, records it with
 * viewCommands.beforeApply, forwards it to every attached view, then calls afterApply. Under
 * OneExecutionStateStrategy, afterApply removes the command again, so it reaches a view only once.
 * When no view is attached, the method returns early and the command stays queued until a view
 * attaches.
 */
package com.cysavio.facefitness.app.ui.main.gift

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `GiftNotificationUI$$State` : MvpViewState<GiftNotificationUI>(), GiftNotificationUI {


    override fun hide() {
        val command = HideCommand()
        viewCommands.beforeApply(command)

        // Without views, the command is left in viewCommands and afterApply is skipped.
        if (hasNotView()) {
            return
        }

        views.forEach { it.hide() }

        viewCommands.afterApply(command)
    }

    override fun show() {
        val command = ShowCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.show() }

        viewCommands.afterApply(command)
    }

    override fun show(millis: Long) {
        val command = Show1Command(millis)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.show(millis) }

        viewCommands.afterApply(command)
    }

    override fun showGift(show: Boolean) {
        val command = ShowGiftCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showGift(show) }

        viewCommands.afterApply(command)
    }


    inner class HideCommand : ViewCommand<GiftNotificationUI>(
        "hide",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(ui: GiftNotificationUI) {
            ui.hide()
        }
    }

    inner class ShowCommand : ViewCommand<GiftNotificationUI>(
        "show",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(ui: GiftNotificationUI) {
            ui.show()
        }
    }

    /**
     * Carries the remaining time. It shares the tag show with ShowCommand but applies with its own
     * millis.
     */
    inner class Show1Command(val millis: Long) : ViewCommand<GiftNotificationUI>(
        "show",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(ui: GiftNotificationUI) {
            ui.show(millis)
        }
    }

    inner class ShowGiftCommand(val show: Boolean) : ViewCommand<GiftNotificationUI>(
        "showGift",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(ui: GiftNotificationUI) {
            ui.showGift(show)
        }
    }
}
