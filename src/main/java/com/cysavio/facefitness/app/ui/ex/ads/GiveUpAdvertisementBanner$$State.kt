/*
 * Records each banner call as a Moxy command and forwards it to every attached view. Both commands
 * use OneExecutionStateStrategy. Under that strategy, a call made while no view is attached stays
 * queued for the next attach, and a call that was delivered is dropped after applying.
 */
package com.cysavio.facefitness.app.ui.ex.ads

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `GiveUpAdvertisementBanner$$State` : MvpViewState<GiveUpAdvertisementBanner>(),
    GiveUpAdvertisementBanner {

    inner class PreloadCommand :
        ViewCommand<GiveUpAdvertisementBanner>("preload", OneExecutionStateStrategy::class.java) {
        override fun apply(s: GiveUpAdvertisementBanner) {
            s.preload()
        }
    }

    override fun preload() {
        val command = PreloadCommand()
        viewCommands.beforeApply(command)
        run {
            // This return exits preload itself, not just the run block. So with no view attached,
            // afterApply is skipped and the command stays queued.
            if (hasNotView()) {
                return
            }
            for (s in views) {
                s.preload()
            }
            viewCommands.afterApply(command)
        }
    }

    inner class ShowIfLoadedCommand :
        ViewCommand<GiveUpAdvertisementBanner>("showIfLoaded", OneExecutionStateStrategy::class.java) {
        override fun apply(s: GiveUpAdvertisementBanner) {
            s.showIfLoaded()
        }
    }

    override fun showIfLoaded() {
        val command = ShowIfLoadedCommand()
        viewCommands.beforeApply(command)
        run {
            if (hasNotView()) {
                return
            }
            for (s in views) {
                s.showIfLoaded()
            }
            viewCommands.afterApply(command)
        }
    }

}
