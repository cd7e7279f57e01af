/*
 * Declares the four commands the presenter sends to the ad screen, each delivered once through the
 * view state.
 */
package com.cysavio.facefitness.app.ui.main.ads

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface PremiumDayAdvertisementBanner : MvpView {

    fun setLoading(isLoading: Boolean)

    fun load()

    fun show()

    fun notifyError()

}
