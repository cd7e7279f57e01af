package com.cysavio.facefitness.app.ui.main.plan_enable

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Delivers hide to the attached views once. If no view is attached, the command is kept and
 * replayed a single time to the next view that attaches.
 */
class `EnablePlanUI$$State`: MvpViewState<EnablePlanUI>(), EnablePlanUI {
    override fun hide() {
        val command = HideCommand()
        viewCommands.beforeApply(command)
        // Returning skips afterApply, which leaves the command queued.
        if (hasNotView()) return
        for (ui in views) {
            ui.hide()
        }
        viewCommands.afterApply(command)
    }

    inner class HideCommand: ViewCommand<EnablePlanUI>("hide", OneExecutionStateStrategy::class.java) {
        override fun apply(ui: EnablePlanUI) {
            ui.hide()
        }
    }
}
