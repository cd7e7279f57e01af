/*
 * Declares the two commands the give-up ad presenter sends to its view; each runs once rather than
 * being replayed on re-attach.
 */
package com.cysavio.facefitness.app.ui.ex.ads

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface GiveUpAdvertisementBanner : MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun preload()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showIfLoaded()

}
