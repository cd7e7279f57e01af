/*
 * Stands in for AgePickerUI as the presenter's viewState. Each call becomes a command registered
 * through viewCommands, is applied to every attached view, and is then passed to afterApply. With
 * no view attached, the method returns right after registering, which leaves the command queued
 * for the next view that attaches.
 */
package com.cysavio.facefitness.app.ui.main.setting.age

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AgePickerUI$$State` : MvpViewState<AgePickerUI>(), AgePickerUI {
    override fun set(age: Byte) {
        val command = SetCommand(age)
            .also(viewCommands::beforeApply)

        if (hasNotView())
            return

        views.forEach { it.set(age) }

        viewCommands.afterApply(command)
    }

    override fun hide() {
        val command = HideCommand()
            .also(viewCommands::beforeApply)

        if (hasNotView())
            return

        views.forEach { it.hide() }

        viewCommands.afterApply(command)
    }



    /**
     * Holds the age so that a queued set can still be applied later.
     */
    inner class SetCommand(val age: Byte) : ViewCommand<AgePickerUI>("set", OneExecutionStateStrategy::class.java) {
        override fun apply(target: AgePickerUI) = target.set(age)
    }

    inner class HideCommand : ViewCommand<AgePickerUI>("hide", OneExecutionStateStrategy::class.java) {
        override fun apply(target: AgePickerUI) = target.hide()
    }
}
