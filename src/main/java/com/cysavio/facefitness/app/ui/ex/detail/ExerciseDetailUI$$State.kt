/*
 * Records every call made on the exercise-detail view as a command and forwards it to the views
 * that are attached, so the presenter can call it whether or not a screen exists. Each method
 * builds its own inner ViewCommand and passes it to viewCommands.beforeApply. It then either
 * returns early when no view is attached, or calls the same method on every attached view and
 * finishes with afterApply. Under OneExecutionStateStrategy a command that finds no view stays
 * queued, is replayed once on the next attach and is then dropped. The order beforeApply, view
 * calls, afterApply must hold for that queue to stay right.
 */
package com.cysavio.facefitness.app.ui.ex.detail

import com.cysavio.facefitness.app.interact.ex.ExerciseModel

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ExerciseDetailUI$$State` : MvpViewState<ExerciseDetailUI>(), ExerciseDetailUI {

    /**
     * Keeps the exercise so the call can be replayed after a later attach. The string passed up is
     * the command's tag, and the strategy class decides how the queue keeps or drops it.
     */
    inner class ShowInformationCommand(val exercise: ExerciseModel) : ViewCommand<ExerciseDetailUI>(
        "showInformation",
        OneExecutionStateStrategy::class.java
    ) {
        /**
         * Runs only on replay, when a view attaches while this command is still queued.
         */
        override fun apply(ui: ExerciseDetailUI) {
            ui.showInformation(exercise)
        }

    }

    override fun showInformation(exercise: ExerciseModel) {
        val command = ShowInformationCommand(exercise)
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, which leaves the command queued for the next view that
        // attaches.
        if (hasNotView()) {
            return
        }
        // Calls each view directly rather than through command.apply, but both end in the same
        // view method.
        views.forEach { it.showInformation(exercise) }
        viewCommands.afterApply(command)
    }

    inner class ReadInformationCommand(val exercise: ExerciseModel) :
        ViewCommand<ExerciseDetailUI>(
            "readInformation",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(ui: ExerciseDetailUI) {
            ui.readInformation(exercise)
        }
    }

    override fun readInformation(exercise: ExerciseModel) {
        val command = ReadInformationCommand(exercise)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.readInformation(exercise) }
        viewCommands.afterApply(command)
    }

    inner class OptionallyReadInformationCommand(val exercise: ExerciseModel) :
        ViewCommand<ExerciseDetailUI>(
            "optionallyReadInformation",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(ui: ExerciseDetailUI) {
            ui.optionallyReadInformation(exercise)
        }

    }

    override fun optionallyReadInformation(exercise: ExerciseModel) {
        val command = OptionallyReadInformationCommand(exercise)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.optionallyReadInformation(exercise) }
        viewCommands.afterApply(command)
    }


    /**
     * Has no arguments, so replaying it only repeats the stop call.
     */
    inner class StopReadingCommand : ViewCommand<ExerciseDetailUI>(
        "stopReading",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(ui: ExerciseDetailUI) {
            ui.stopReading()
        }
    }

    override fun stopReading() {
        val command = StopReadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.stopReading() }
        viewCommands.afterApply(command)
    }


    inner class AppearCommand : ViewCommand<ExerciseDetailUI>(
        "appear",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(ui: ExerciseDetailUI) {
            ui.appear()
        }
    }

    override fun appear() {
        val command = AppearCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.appear() }
        viewCommands.afterApply(command)
    }


    inner class HideCommand : ViewCommand<ExerciseDetailUI>(
        "hide",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(ui: ExerciseDetailUI) {
            ui.hide()
        }
    }

    override fun hide() {
        val command = HideCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.hide() }
        viewCommands.afterApply(command)
    }


    inner class UpdateShowDetailSettingCommand(val value: Boolean) :
        ViewCommand<ExerciseDetailUI>(
            "updateShowDetailSetting",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(ui: ExerciseDetailUI) {
            ui.updateShowDetailSetting(value)
        }
    }

    /**
     * A queued value is replayed only once. If several calls are made while no view is attached,
     * each is kept as its own command and replayed in turn.
     */
    override fun updateShowDetailSetting(value: Boolean) {
        val command = UpdateShowDetailSettingCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.updateShowDetailSetting(value) }
        viewCommands.afterApply(command)
    }



    inner class SetAdsDisplayedCommand(val isDisplayed: Boolean) :
        ViewCommand<ExerciseDetailUI>(
            "setAdsDisplayed",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(ui: ExerciseDetailUI) {
            ui.setAdsDisplayed(isDisplayed)
        }
    }

    /**
     * Follows the same queue-or-deliver steps as every method above. Only the Boolean is captured,
     * so a replay delivers the value from the time of the call.
     */
    override fun setAdsDisplayed(isDisplayed: Boolean) {
        val command =  SetAdsDisplayedCommand(isDisplayed)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.setAdsDisplayed(isDisplayed) }
        viewCommands.afterApply(command)
    }

}
