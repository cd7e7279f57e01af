/*
 * Implements SettingsScreen for the presenter's viewState. Each call becomes a ViewCommand that is
 * recorded in viewCommands and then forwarded to every attached view. The eleven inner command
 * classes each carry a call's arguments and repeat the call in apply. Every command uses
 * OneExecutionStateStrategy, so beforeApply queues it and afterApply drops it. A call made while
 * no view is attached therefore waits in the queue and reaches the next view once. All eleven
 * overrides follow one order: build the command, beforeApply, return if there is no view, forward
 * the call, afterApply.
 */
package com.cysavio.facefitness.app.ui.main.setting

import com.cysavio.facefitness.common.domain.entity.SkinType
import com.cysavio.facefitness.domain.common.set.Settings

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SettingsScreen$$State` : MvpViewState<SettingsScreen>(), SettingsScreen {

    /**
     * Takes no arguments. apply calls hideSettings on the view it is given, which is how a queued
     * call reaches a view that attaches later.
     */
    inner class HideSettingsCommand :
        ViewCommand<SettingsScreen>("hideSettings", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: SettingsScreen) {
            screen.hideSettings()
        }
    }

    /**
     * Keeps the Settings it was built with, so a replay passes that call's settings.
     */
    inner class ShowSettingsCommand(@JvmField val settings: Settings) :
        ViewCommand<SettingsScreen>("showSettings", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: SettingsScreen) {
            screen.showSettings(settings)
        }
    }

    /**
     * A false value is queued like a true one, so a late view also learns that premium is not
     * suggested.
     */
    inner class SetPremiumSuggestedCommand(@JvmField val isSuggested: Boolean) :
        ViewCommand<SettingsScreen>("setPremiumSuggested", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: SettingsScreen) {
            screen.setPremiumSuggested(isSuggested)
        }
    }

    inner class SetPlanSuggestedCommand(@JvmField val isSuggested: Boolean) :
        ViewCommand<SettingsScreen>("setPlanSuggested", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: SettingsScreen) {
            screen.setPlanSuggested(isSuggested)
        }
    }

    /**
     * The age stays a Byte here, as the presenter's onAgeChanged receives it.
     */
    inner class UpdateAgeCommand(@JvmField val age: Byte) :
        ViewCommand<SettingsScreen>("updateAge", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: SettingsScreen) {
            screen.updateAge(age)
        }
    }

    inner class UpdateSkinTypeCommand(@JvmField val skinType: SkinType) :
        ViewCommand<SettingsScreen>("updateSkinType", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: SettingsScreen) {
            screen.updateSkinType(skinType)
        }
    }

    inner class OpenSettingsSkinTypeCommand :
        ViewCommand<SettingsScreen>("openSettingsSkinType", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: SettingsScreen) {
            screen.openSettingsSkinType()
        }
    }

    inner class ShowAgeSetDialogCommand :
        ViewCommand<SettingsScreen>("showAgeSetDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: SettingsScreen) {
            screen.showAgeSetDialog()
        }
    }

    /**
     * An openMail made while no view is attached is held and runs once when a view next attaches.
     */
    inner class OpenMailCommand(@JvmField val receiver: String) :
        ViewCommand<SettingsScreen>("openMail", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: SettingsScreen) {
            screen.openMail(receiver)
        }
    }

    inner class OpenMarketCommand :
        ViewCommand<SettingsScreen>("openMarket", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: SettingsScreen) {
            screen.openMarket()
        }
    }

    /**
     * Each setLoading call is queued on its own. A view that attaches late receives every pending
     * value in call order and ends on the newest.
     */
    inner class SetLoadingCommand(@JvmField val isLoading: Boolean) :
        ViewCommand<SettingsScreen>("setLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: SettingsScreen) {
            screen.setLoading(isLoading)
        }
    }

    /**
     * The command is recorded before the view check, so it is not lost when no view is attached.
     */
    override fun hideSettings() {

        val cmd = HideSettingsCommand()

        viewCommands.beforeApply(cmd)
        // Returning here skips afterApply, which leaves the command queued for the next view.
        if (hasNotView()) return
        // Every screen in views gets the call, not just one.
        for (screen in views) {
            screen.hideSettings()
        }
        // Removes the delivered command, so a view that attaches later does not get it again.
        viewCommands.afterApply(cmd)
    }
    /**
     * Follows the same order as hideSettings. The settings are both stored in the command and
     * passed straight to each view.
     */
    override fun showSettings(settings: Settings) {

        val cmd = ShowSettingsCommand(settings)

        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (screen in views) {
            screen.showSettings(settings)
        }
        viewCommands.afterApply(cmd)
    }
    override fun setPremiumSuggested(isSuggested: Boolean) {

        val cmd = SetPremiumSuggestedCommand(isSuggested)

        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (screen in views) {
            screen.setPremiumSuggested(isSuggested)
        }
        viewCommands.afterApply(cmd)
    }
    override fun setPlanSuggested(isSuggested: Boolean) {

        val cmd = SetPlanSuggestedCommand(isSuggested)

        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (screen in views) {
            screen.setPlanSuggested(isSuggested)
        }
        viewCommands.afterApply(cmd)
    }
    override fun updateAge(age: Byte) {

        val cmd = UpdateAgeCommand(age)

        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (screen in views) {
            screen.updateAge(age)
        }
        viewCommands.afterApply(cmd)
    }
    override fun updateSkinType(skinType: SkinType) {

        val cmd = UpdateSkinTypeCommand(skinType)

        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (screen in views) {
            screen.updateSkinType(skinType)
        }
        viewCommands.afterApply(cmd)
    }
    override fun openSettingsSkinType() {

        val cmd = OpenSettingsSkinTypeCommand()

        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (screen in views) {
            screen.openSettingsSkinType()
        }
        viewCommands.afterApply(cmd)
    }
    override fun showAgeSetDialog() {

        val cmd = ShowAgeSetDialogCommand()

        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (screen in views) {
            screen.showAgeSetDialog()
        }
        viewCommands.afterApply(cmd)
    }
    override fun openMail(receiver: String) {

        val cmd = OpenMailCommand(receiver)

        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (screen in views) {
            screen.openMail(receiver)
        }
        viewCommands.afterApply(cmd)
    }
    override fun openMarket() {

        val cmd = OpenMarketCommand()

        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (screen in views) {
            screen.openMarket()
        }
        viewCommands.afterApply(cmd)
    }
    /**
     * This runs twice with true during the presenter's onStart, so a late view can get two true
     * values before a false.
     */
    override fun setLoading(isLoading: Boolean) {

        val cmd = SetLoadingCommand(isLoading)

        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (screen in views) {
            screen.setLoading(isLoading)
        }
        viewCommands.afterApply(cmd)
    }
}
