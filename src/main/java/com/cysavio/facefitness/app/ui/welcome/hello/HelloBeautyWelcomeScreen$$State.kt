/*
 * Stands in for HelloBeautyWelcomeScreen on the presenter side. Each interface call is wrapped in
 * a command, handed to its strategy, applied to every attached view and then released. All four
 * commands use OneExecutionStateStrategy, so beforeApply queues the command and afterApply removes
 * it. A command issued while no view is attached stays queued and is applied once on the next
 * attach.
 */
package com.cysavio.facefitness.app.ui.welcome.hello

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `HelloBeautyWelcomeScreen$$State` : MvpViewState<HelloBeautyWelcomeScreen>(), HelloBeautyWelcomeScreen {

    override fun setContentVisible(visible: Boolean) = SetContentVisibleCommand(visible).run {
        viewCommands.beforeApply(this)
        // With no view attached, this returns before afterApply, so the command stays queued for
        // the next view.
        if (hasNotView()) return@run
        views.forEach { it.setContentVisible(visible) }
        viewCommands.afterApply(this)
    }

    override fun showLogo() = ShowLogoCommand().run {
        viewCommands.beforeApply(this)
        if (hasNotView()) return@run
        views.forEach { it.showLogo() }
        viewCommands.afterApply(this)
    }

    override fun hideLogo(animate: Boolean) = HideLogoCommand(animate).run {
        viewCommands.beforeApply(this)
        if (hasNotView()) return@run
        views.forEach { it.hideLogo(animate) }
        viewCommands.afterApply(this)
    }

    override fun openStep1(animate: Boolean) = OpenStep1Command(animate).run {
        viewCommands.beforeApply(this)
        if (hasNotView()) return@run
        views.forEach { it.openStep1(animate) }
        viewCommands.afterApply(this)
    }


    /**
     * Keeps the argument so that a queued command replays the same value when a view attaches
     * later.
     */
    inner class SetContentVisibleCommand(val visible: Boolean) : ViewCommand<HelloBeautyWelcomeScreen>(
        "setContentVisible", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(screen: HelloBeautyWelcomeScreen) = screen.setContentVisible(visible)
    }

    inner class ShowLogoCommand : ViewCommand<HelloBeautyWelcomeScreen>(
        "showLogo", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(screen: HelloBeautyWelcomeScreen) = screen.showLogo()
    }

    /**
     * The animate flag travels with the command, so a delayed hideLogo keeps the animation choice
     * made when it was issued.
     */
    inner class HideLogoCommand(val animate: Boolean) : ViewCommand<HelloBeautyWelcomeScreen>(
        "hideLogo", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(screen: HelloBeautyWelcomeScreen) = screen.hideLogo(animate)
    }

    inner class OpenStep1Command(val animate: Boolean) : ViewCommand<HelloBeautyWelcomeScreen>(
        "openStep1", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(screen: HelloBeautyWelcomeScreen) = screen.openStep1(animate)
    }
}
