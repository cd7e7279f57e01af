/*
 * Stands between the presenter and its views. Each call wraps its arguments in a command, hands it
 * to the command queue, then runs it on every attached view. With no view attached, the call stops
 * after queuing, so the command stays and is replayed through its apply when a view attaches.
 * afterApply lets the one-time strategy drop the command once it has run.
 */
package com.cysavio.facefitness.app.ui.main.setting.skin_type

import com.cysavio.facefitness.app.ui.welcome.step_skin.option.SkinTypeOption

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SettingsSkinTypeScreen$$State` : MvpViewState<SettingsSkinTypeScreen>(), SettingsSkinTypeScreen {

    override fun suggestOptions(options: List<SkinTypeOption>) {
        val command = SuggestOptionsCommand(options)
        // Queued before the view check so the list is not lost while no view is attached.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.suggestOptions(options) }

        viewCommands.afterApply(command)
    }

    inner class SuggestOptionsCommand(val options: List<SkinTypeOption>) : ViewCommand<SettingsSkinTypeScreen>("suggestOptions", OneExecutionStateStrategy::class.java) {

        override fun apply(view: SettingsSkinTypeScreen) {
            view.suggestOptions(options)
        }
    }

    override fun selectOption(position: Int) {
        val command = SelectOptionCommand(position)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.selectOption(position) }

        viewCommands.afterApply(command)
    }

    inner class SelectOptionCommand(val position: Int) : ViewCommand<SettingsSkinTypeScreen>("selectOption", OneExecutionStateStrategy::class.java) {

        override fun apply(view: SettingsSkinTypeScreen) {
            view.selectOption(position)
        }

    }

    override fun vibrate() {
        val command = VibrateCommand()
        // A vibration is also kept while no view is attached and happens later, when one attaches.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.vibrate() }

        viewCommands.afterApply(command)
    }

    inner class VibrateCommand : ViewCommand<SettingsSkinTypeScreen>("vibrate", OneExecutionStateStrategy::class.java) {

        override fun apply(view: SettingsSkinTypeScreen) {
            view.vibrate()
        }

    }
}
