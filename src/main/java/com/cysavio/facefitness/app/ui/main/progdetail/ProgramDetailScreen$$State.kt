/*
 * Moxy view state for ProgramDetailScreen: each screen method wraps its arguments in a command
 * object and hands it to viewCommands before touching any view, then forwards the call to every
 * attached view. Every command uses OneExecutionStateStrategy. Under Moxy's rules, a command
 * issued while no view is attached stays queued and is replayed once when a view attaches. After
 * live delivery, afterApply drops the command so it is not replayed on later re-attachment. The
 * inner command classes carry the arguments and use the method name as tag, and their apply
 * repeats the call on a given view.
 */
package com.cysavio.facefitness.app.ui.main.progdetail

import com.cysavio.facefitness.app.ui.main.progdetail.model.ProgramModel

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ProgramDetailScreen$$State` : MvpViewState<ProgramDetailScreen>(), ProgramDetailScreen {
    override fun showProgram(program: ProgramModel) {
        val command = ShowProgramCommand(program)
        // beforeApply must run before the hasNotView check, otherwise a call made while the screen
        // is detached would be lost instead of queued for the next attach.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, which is what leaves the command queued until a view
        // attaches.
        if (hasNotView()) {
            return
        }
        // With several attached views, each one receives the same arguments in turn.
        for (view in views) {
            view.showProgram(program)
        }
        // Removes the command from the queue once it has reached live views, so it is delivered
        // exactly once.
        viewCommands.afterApply(command)
    }

    override fun showPersonalProgram(program: ProgramModel) {
        val command = ShowPersonalProgramCommand(program)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showPersonalProgram(program)
        }
        viewCommands.afterApply(command)
    }

    override fun showWinterChallengeProgram(program: ProgramModel) {
        val command = ShowWinterChallengeProgramCommand(program)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showWinterChallengeProgram(program)
        }
        viewCommands.afterApply(command)
    }

    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgramDayScreen() {
        val command = ShowProgramDayScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showProgramDayScreen()
        }
        viewCommands.afterApply(command)
    }

    override fun suggestWaitForTomorrow() {
        val command = SuggestWaitForTomorrowCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.suggestWaitForTomorrow()
        }
        viewCommands.afterApply(command)
    }

    override fun suggestSubscribe() {
        val command = SuggestSubscribeCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.suggestSubscribe()
        }
        viewCommands.afterApply(command)
    }

    override fun showMoreText(show: Boolean, maxLine: Int) {
        val command = ShowMoreTextCommand(show, maxLine)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showMoreText(show, maxLine)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Commands keep their arguments as fields so a queued call can be replayed later with the
     * values it was issued with.
     */
    inner class ShowProgramCommand(val program: ProgramModel) : ViewCommand<ProgramDetailScreen>("showProgram", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProgramDetailScreen) = view.showProgram(program)
    }

    inner class ShowPersonalProgramCommand(val program: ProgramModel) : ViewCommand<ProgramDetailScreen>("showPersonalProgram", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProgramDetailScreen) = view.showPersonalProgram(program)
    }

    inner class ShowWinterChallengeProgramCommand(val program: ProgramModel) : ViewCommand<ProgramDetailScreen>("showWinterChallengeProgram", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProgramDetailScreen) = view.showWinterChallengeProgram(program)
    }

    inner class ShowErrorCommand(val message: String) : ViewCommand<ProgramDetailScreen>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProgramDetailScreen) = view.showError(message)
    }

    inner class ShowProgramDayScreenCommand : ViewCommand<ProgramDetailScreen>("showProgramDayScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProgramDetailScreen) = view.showProgramDayScreen()
    }

    inner class SuggestWaitForTomorrowCommand : ViewCommand<ProgramDetailScreen>("suggestWaitForTomorrow", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProgramDetailScreen) = view.suggestWaitForTomorrow()
    }

    inner class SuggestSubscribeCommand : ViewCommand<ProgramDetailScreen>("suggestSubscribe", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProgramDetailScreen) = view.suggestSubscribe()
    }

    /**
     * Both arguments are captured together, so a replay restores the pair from the same call.
     */
    inner class ShowMoreTextCommand(val show: Boolean, val maxLine: Int) : ViewCommand<ProgramDetailScreen>("showMoreText", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProgramDetailScreen) = view.showMoreText(show, maxLine)
    }
}
