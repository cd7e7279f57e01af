/*
 * Stands between the age presenter and its views. Each screen call becomes a command object that
 * passes through viewCommands and is applied to every attached view. The command's apply method
 * can run it again later.
 */
package com.cysavio.facefitness.app.ui.welcome.step_age

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `AgeStepWelcomeScreen$$State` : MvpViewState<AgeStepWelcomeScreen>(),
    AgeStepWelcomeScreen {

    override fun setAge(age: Byte) {
        val command = SetAgeCommand(age)
        // beforeApply lets the strategy record the command, and with no view attached the method
        // returns here, leaving it recorded for a later attach. afterApply lets the strategy drop
        // it once the views got it. submitAge and vibrate follow the same order.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setAge(age)
        viewCommands.afterApply(command)
    }

    inner class SetAgeCommand(val age: Byte) : ViewCommand<AgeStepWelcomeScreen>(
        "setAge",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: AgeStepWelcomeScreen) {
            view.setAge(age)
        }
    }

    override fun submitAge() {
        val command = SubmitAgeCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.submitAge()
        viewCommands.afterApply(command)
    }

    inner class SubmitAgeCommand :
        ViewCommand<AgeStepWelcomeScreen>("submitAge", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AgeStepWelcomeScreen) {
            view.submitAge()
        }
    }

    override fun vibrate() {
        val command = VibrateCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.vibrate()
        viewCommands.afterApply(command)
    }

    inner class VibrateCommand :
        ViewCommand<AgeStepWelcomeScreen>("vibrate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AgeStepWelcomeScreen) {
            view.vibrate()
        }
    }

}
