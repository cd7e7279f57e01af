/*
 * Moxy view state for ExerciseInfoUI: the presenter calls it as if it were the view, and it
 * forwards each call to the attached views. Each call is wrapped in a command that carries its
 * arguments. With no view attached, the command stays in the queue for replay when a view
 * attaches. Once it has reached the views it is dropped.
 */
package com.cysavio.facefitness.app.ui.main.exinfo

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `ExerciseInfoUI$$State` : MvpViewState<ExerciseInfoUI>(), ExerciseInfoUI {

    override fun showInfo(info: ExerciseInfo, voice: Boolean) {
        ShowInfoCommand(info, voice).let { command ->
            viewCommands.beforeApply(command)
            // Returning here leaves the command queued, so a sheet that attaches later still
            // receives it once.
            if (hasNotView()) {
                return
            }
            for (ui in views) {
                ui.showInfo(info, voice)
            }
            // Removes the delivered command, so a re-attached view does not see it again.
            viewCommands.afterApply(command)
        }

    }

    override fun hide() {
        HideCommand().let { command ->
            viewCommands.beforeApply(command)
            if (hasNotView()) {
                return
            }
            for (ui in views) {
                ui.hide()
            }
            viewCommands.afterApply(command)
        }
    }

    override fun updateShowDetailSetting(value: Boolean) {
        UpdateShowDetailSettingCommand(value).let { command ->
            viewCommands.beforeApply(command)
            if (hasNotView()) {
                return
            }
            for (ui in views) {
                ui.updateShowDetailSetting(value)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Keeps the arguments so the call can be replayed to a view that attaches later.
     */
    inner class ShowInfoCommand(val info: ExerciseInfo,
                                val voice: Boolean
    ) : ViewCommand<ExerciseInfoUI>("showInfo", OneExecutionStateStrategy::class.java) {
        override fun apply(ui: ExerciseInfoUI) {
            ui.showInfo(info, voice)
        }
    }

    inner class HideCommand : ViewCommand<ExerciseInfoUI>("hide", OneExecutionStateStrategy::class.java) {
        override fun apply(ui: ExerciseInfoUI) {
            ui.hide()
        }
    }

    inner class UpdateShowDetailSettingCommand(val value: Boolean)
        : ViewCommand<ExerciseInfoUI>("updateShowDetailSetting", OneExecutionStateStrategy::class.java) {
        override fun apply(ui: ExerciseInfoUI) {
            ui.updateShowDetailSetting(value)
        }
    }

}
