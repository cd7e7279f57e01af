/*
 * Stands in for the view. Each call is recorded as a one-time command, run on every attached view
 * and then dropped. With no view attached, the command stays queued and runs once on the next
 * attach.
 */
package com.cysavio.facefitness.app.ui.main.pay

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PayForProgramSuggestUI$$State`: MvpViewState<PayForProgramSuggestUI>(), PayForProgramSuggestUI {
    override fun suggestAd() {
        val command = SuggestAdCommand()
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, which is what keeps the command queued for a later
        // view.
        if (hasNotView()) return
        for (ui in views) {
            ui.suggestAd()
        }
        viewCommands.afterApply(command)
    }

    override fun forceDismiss() {
        val command = ForceDismissCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (ui in views) {
            ui.forceDismiss()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Named after its method and tied to OneExecutionStateStrategy, matching the annotation on the
     * interface.
     */
    inner class SuggestAdCommand: ViewCommand<PayForProgramSuggestUI>("suggestAd", OneExecutionStateStrategy::class.java) {
        override fun apply(ui: PayForProgramSuggestUI) {
            ui.suggestAd()
        }
    }

    inner class ForceDismissCommand: ViewCommand<PayForProgramSuggestUI>("forceDismiss", OneExecutionStateStrategy::class.java) {
        override fun apply(ui: PayForProgramSuggestUI) {
            ui.forceDismiss()
        }
    }
}
