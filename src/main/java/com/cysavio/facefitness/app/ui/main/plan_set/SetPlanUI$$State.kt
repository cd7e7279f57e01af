/*
 * Moxy view state for SetPlanUI. Each interface call becomes a command: viewCommands.beforeApply
 * records it, every attached view gets the call, and then afterApply runs. All four commands use
 * OneExecutionStateStrategy. A command sent while no view is attached waits in the queue and is
 * delivered once to the next view that attaches. After it has been applied, it is removed and is
 * not replayed again.
 */
package com.cysavio.facefitness.app.ui.main.plan_set

import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SetPlanUI$$State`: MvpViewState<SetPlanUI>(), SetPlanUI {
    override fun show(animate: Boolean) {
        val command = ShowCommand(animate)
        viewCommands.beforeApply(command)
        // With no view attached, the method returns after queueing the command. afterApply is
        // skipped, so the command stays pending for the next view.
        if (hasNotView()) return
        for (ui in views) {
            ui.show(animate)
        }
        viewCommands.afterApply(command)
    }

    override fun hide(animate: Boolean) {
        val command = HideCommand(animate)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (ui in views) {
            ui.hide(animate)
        }
        viewCommands.afterApply(command)
    }

    override fun suggestEnable() {
        val command = SuggestEnableCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (ui in views) {
            ui.suggestEnable()
        }
        viewCommands.afterApply(command)
    }

    override fun setSchedule(days: PlanNotificationsSchedule, h: Int, m: Int) {
        val command = SetScheduleCommand(days, h, m)
        viewCommands.beforeApply(command)
        // The schedule waits in the queue like the other commands. Its days, hours and minutes are
        // replayed as they were given.
        if (hasNotView()) return
        for (ui in views) {
            ui.setSchedule(days, h, m)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command's name matches its interface method. Its fields hold the arguments so a queued
     * call can be replayed exactly.
     */
    inner class ShowCommand(val animate: Boolean): ViewCommand<SetPlanUI>("show", OneExecutionStateStrategy::class.java) {
        override fun apply(ui: SetPlanUI) {
            ui.show(animate)
        }
    }

    inner class HideCommand(val animate: Boolean): ViewCommand<SetPlanUI>("hide", OneExecutionStateStrategy::class.java) {
        override fun apply(ui: SetPlanUI) {
            ui.hide(animate)
        }
    }

    inner class SuggestEnableCommand: ViewCommand<SetPlanUI>("suggestEnable", OneExecutionStateStrategy::class.java) {
        override fun apply(ui: SetPlanUI) {
            ui.suggestEnable()
        }
    }

    /**
     * Holds the schedule and the time as h and m, exactly as setSchedule got them, for a later
     * replay.
     */
    inner class SetScheduleCommand(val days: PlanNotificationsSchedule,
                                   val h: Int,
                                   val m: Int
    ): ViewCommand<SetPlanUI>("setSchedule", OneExecutionStateStrategy::class.java) {
        override fun apply(ui: SetPlanUI) {
            ui.setSchedule(days, h, m)
        }
    }
}
