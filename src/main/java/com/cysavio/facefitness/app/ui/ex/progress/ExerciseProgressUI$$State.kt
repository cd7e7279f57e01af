/*
 * Records every call the progress presenter makes on its screen as a Moxy command and forwards it
 * to each attached view. Each method builds a command holding its arguments and lets the command's
 * strategy update the stored queue through beforeApply. It then returns early when no view is
 * attached, calls the method on every view, and runs afterApply. Queued commands are replayed onto
 * a view when it attaches, so a recreated screen gets its state back. Each nested command class
 * repeats one call on replay and carries the same strategy that ExerciseProgressUI declares for
 * that method.
 */
package com.cysavio.facefitness.app.ui.ex.progress

import com.cysavio.facefitness.domain.ex.set.ExerciseSettings

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ExerciseProgressUI$$State` : MvpViewState<ExerciseProgressUI>(), ExerciseProgressUI {

    override fun showGeneralInfo(exerciseNumber: Short) {
        val command = ShowGeneralInfoCommand(exerciseNumber)
        // Queue the command before touching any view so it is kept even when none is attached; the
        // strategy decides what else stays in the queue.
        viewCommands.beforeApply(command)

        // With no view attached, the command remains queued for replay on attach and afterApply is
        // skipped, so a one-time command is not dropped yet.
        if (hasNotView()) return

        for (ui in views)
            ui.showGeneralInfo(exerciseNumber)

        // afterApply lets the strategy prune the queue after delivery, which is where one-time
        // commands are removed.
        viewCommands.afterApply(command)
    }

    override fun enterRepeatedState(repeats: Short) {
        val command = EnterRepeatedStateCommand(repeats)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (ui in views)
            ui.enterRepeatedState(repeats)

        viewCommands.afterApply(command)
    }

    override fun enterTimedIdleState(initialTime: Short) {
        val command = EnterTimedIdleStateCommand(initialTime)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (ui in views)
            ui.enterTimedIdleState(initialTime)

        viewCommands.afterApply(command)
    }

    override fun enterTimedStartedState() {
        val command = EnterTimedStartedStateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (ui in views)
            ui.enterTimedStartedState()

        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndStrategy each time update is appended, so a replay repeats every recorded
     * value in order, oldest first.
     */
    override fun updateTime(time: Short) {
        val command = UpdateTimeCommand(time)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (ui in views)
            ui.updateTime(time)

        viewCommands.afterApply(command)
    }

    override fun enterTimedCompletedState() {
        val command = EnterTimedCompletedStateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (ui in views)
            ui.enterTimedCompletedState()

        viewCommands.afterApply(command)
    }

    override fun setDeviceLockAllowed(allowed: Boolean) {
        val command = SetDeviceLockAllowedCommand(allowed)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (ui in views)
            ui.setDeviceLockAllowed(allowed)

        viewCommands.afterApply(command)
    }

    /**
     * Played once: if no view is attached, the sound waits in the queue, plays on the next attach,
     * and is then removed.
     */
    override fun playExerciseCompletedSound() {
        val command = PlayExerciseCompletedSoundCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (ui in views)
            ui.playExerciseCompletedSound()

        viewCommands.afterApply(command)
    }

    override fun showSettings(sets: ExerciseSettings) {
        val command = ShowSettingsCommand(sets)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (ui in views)
            ui.showSettings(sets)

        viewCommands.afterApply(command)
    }

    /**
     * The tag names the call, and the strategy class decides how this command is kept in the
     * queue.
     */
    class ShowGeneralInfoCommand(val exerciseNumber: Short) : ViewCommand<ExerciseProgressUI>("showGeneralInfo", AddToEndStrategy::class.java) {

        override fun apply(ui: ExerciseProgressUI) {
            ui.showGeneralInfo(exerciseNumber)
        }

    }

    class EnterRepeatedStateCommand(val repeats: Short) : ViewCommand<ExerciseProgressUI>("enterRepeatedState", AddToEndStrategy::class.java) {

        override fun apply(ui: ExerciseProgressUI) {
            ui.enterRepeatedState(repeats)
        }

    }

    class EnterTimedIdleStateCommand(val initialTime: Short) : ViewCommand<ExerciseProgressUI>("enterTimedIdleState", AddToEndStrategy::class.java) {

        override fun apply(ui: ExerciseProgressUI) {
            ui.enterTimedIdleState(initialTime)
        }

    }

    class EnterTimedStartedStateCommand: ViewCommand<ExerciseProgressUI>("enterTimedStartedState", AddToEndStrategy::class.java) {

        override fun apply(ui: ExerciseProgressUI) {
            ui.enterTimedStartedState()
        }

    }

    class UpdateTimeCommand(val time: Short): ViewCommand<ExerciseProgressUI>("updateTime", AddToEndStrategy::class.java) {

        override fun apply(ui: ExerciseProgressUI) {
            ui.updateTime(time)
        }

    }

    class EnterTimedCompletedStateCommand : ViewCommand<ExerciseProgressUI>("enterTimedCompletedState", AddToEndStrategy::class.java) {

        override fun apply(ui: ExerciseProgressUI) {
            ui.enterTimedCompletedState()
        }

    }

    /**
     * AddToEndSingleStrategy removes earlier commands of this class before appending, so a replay
     * restores only the latest lock flag.
     */
    class SetDeviceLockAllowedCommand(val allowed: Boolean) : ViewCommand<ExerciseProgressUI>("setDeviceLockAllowed", AddToEndSingleStrategy::class.java) {

        override fun apply(ui: ExerciseProgressUI) {
            ui.setDeviceLockAllowed(allowed)
        }

    }

    class PlayExerciseCompletedSoundCommand : ViewCommand<ExerciseProgressUI>("playExerciseCompletedSound", OneExecutionStateStrategy::class.java) {

        override fun apply(ui: ExerciseProgressUI) {
            ui.playExerciseCompletedSound()
        }

    }

    /**
     * Shown once per refresh; a view that attaches later does not receive settings that were
     * already delivered.
     */
    class ShowSettingsCommand(val sets: ExerciseSettings) : ViewCommand<ExerciseProgressUI>("showSettings", OneExecutionStateStrategy::class.java) {

        override fun apply(ui: ExerciseProgressUI) {
            ui.showSettings(sets)
        }

    }

}
