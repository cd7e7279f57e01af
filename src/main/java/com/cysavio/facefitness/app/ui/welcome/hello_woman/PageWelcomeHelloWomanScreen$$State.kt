/*
 * Presenter-side proxy for PageWelcomeHelloWomanScreen. It wraps openToStep1 in a command, queues
 * it with OneExecutionStateStrategy, applies it to every attached view and then removes it.
 */
package com.cysavio.facefitness.app.ui.welcome.hello_woman

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `PageWelcomeHelloWomanScreen$$State` :
    MvpViewState<PageWelcomeHelloWomanScreen>(), PageWelcomeHelloWomanScreen {

    override fun openToStep1() = OpenToStep1Command().run {
        viewCommands.beforeApply(this)
        // With no view attached, the command stays queued and runs once on the next attach.
        if (hasNotView()) return@run
        views.forEach { it.openToStep1() }
        viewCommands.afterApply(this)
    }


    inner class OpenToStep1Command : ViewCommand<PageWelcomeHelloWomanScreen>(
        "openToStep1", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(screen: PageWelcomeHelloWomanScreen) {
            screen.openToStep1()
        }
    }
}
