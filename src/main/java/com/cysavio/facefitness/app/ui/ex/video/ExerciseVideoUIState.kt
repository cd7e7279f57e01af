/*
 * Forwards each call to all attached views and tracks it as a Moxy command. beforeApply queues the
 * command; with no view attached it stays queued for the next view, otherwise afterApply lets the
 * strategy drop it.
 */
package com.cysavio.facefitness.app.ui.ex.video

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `ExerciseVideoUI$$State` : MvpViewState<ExerciseVideoUI>(), ExerciseVideoUI {


    override fun play(filename: String) {
        val command = PlayCommand(filename)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (ui in views) {
            ui.play(filename)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Applied to a newly attached view, it replays play with the saved filename.
     */
    inner class PlayCommand(val filename: String) : ViewCommand<ExerciseVideoUI>("play", OneExecutionStateStrategy::class.java) {
        override fun apply(ui: ExerciseVideoUI) {
            ui.play(filename)
        }
    }


    override fun stopPlayback() {
        val command = StopPlaybackCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (ui in views) {
            ui.stopPlayback()
        }
        viewCommands.afterApply(command)
    }

    inner class StopPlaybackCommand : ViewCommand<ExerciseVideoUI>("stopPlayback", OneExecutionStateStrategy::class.java) {
        override fun apply(ui: ExerciseVideoUI) {
            ui.stopPlayback()
        }
    }


}
