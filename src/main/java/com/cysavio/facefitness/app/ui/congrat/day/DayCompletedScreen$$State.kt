/*
 * Records each screen call as a one-execution command and forwards it to every attached view. When
 * no view is attached, the call returns after beforeApply, and the strategy keeps the command to
 * deliver on the next attach.
 */
package com.cysavio.facefitness.app.ui.congrat.day

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `DayCompletedScreen$$State` : MvpViewState<DayCompletedScreen>(), DayCompletedScreen {

    override fun congratulate(model: CompletedDayModel) {
        val command = CongratulateCommand(model)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.congratulate(model)
        viewCommands.afterApply(command)
    }

    override fun showAnimation(showAnim: Boolean) {
        val command = ShowAnimationCommand(showAnim)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showAnimation(showAnim)
        viewCommands.afterApply(command)
    }

    /**
     * Replays congratulate with the stored model when the strategy delivers the queued command to
     * a view.
     */
    open inner class CongratulateCommand(val model: CompletedDayModel) : ViewCommand<DayCompletedScreen>(
        "congratulate",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(screen: DayCompletedScreen) {
            screen.congratulate(model)
        }
    }

    open inner class ShowAnimationCommand(val showAnim: Boolean) :
        ViewCommand<DayCompletedScreen>("showAnimation", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: DayCompletedScreen) {
            screen.showAnimation(showAnim)
        }
    }
}
